/*
 * Exception that carries an IabResult; every constructor funnels into the result-and-cause form,
 * which uses the result's message as the exception message.
 */
package com.welravex.jokestory.util;

public class IabException extends Exception
{
    IabResult mResult;

    public IabException(IabResult r) {this(r, null);}

    /**
     * Builds the IabResult from a response code and message.
     */
    public IabException(int response, String message) {this(new IabResult(response, message));}

    public IabException(IabResult r, Exception cause)
    {
        super(r.getMessage(), cause);
        mResult = r;
    }

    public IabException(int response, String message, Exception cause) {this(new IabResult(response, message), cause);}

    /** Returns the IAB result (error) that this exception signals. */
    public IabResult getResult() {return mResult;}
}
