package com.welravex.jokestory.util;

//Exception for errors while decoding a Base64 string.

public class Base64DecoderException extends Exception
{
    /**
     * Both constructors pass straight through to Exception and add no state of their own.
     */
    public Base64DecoderException() { super(); }
    public Base64DecoderException(String s) { super(s); }
}
