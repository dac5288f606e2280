/*
 * A category node that can hold nested subcategories and can be passed between Android components
 * as a Parcelable.
 */
package com.welravex.jokestory.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class Category implements Parcelable
{
	public static final Parcelable.Creator<Category> CREATOR = new Parcelable.Creator<Category>()
	{
		public Category createFromParcel(Parcel in) {return new Category(in);}
		public Category[] newArray(int size) {return new Category[size];}
	};

	private int categoryId;
	private String name;
	private int count;
	/**
	 * Starts empty and has no setter, so it is filled by changing the list that getSubCategories
	 * returns.
	 */
	private List<Category> subCategories;

	public Category()
	{
		this.subCategories = new ArrayList<>();
	}

	/**
	 * Fields must be read in exactly the order writeToParcel writes them: id, name, count, then
	 * the subcategory list. Changing one side without the other misreads the parcel.
	 */
	protected Category(Parcel in)
	{
		this.subCategories = new ArrayList<>();
		this.categoryId = in.readInt();
		this.name = in.readString();
		this.count = in.readInt();
		// Rebuilds each nested subcategory recursively through CREATOR.
		this.subCategories = in.createTypedArrayList(Category.CREATOR);
	}

	@Override
	public int describeContents()
	{
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		dest.writeInt(this.categoryId);
		dest.writeString(this.name);
		dest.writeInt(this.count);
		dest.writeTypedList(this.subCategories);
	}

	public int getCategoryId() {return categoryId;}
	public void setCategoryId(int categoryId) {this.categoryId = categoryId;}
	public String getName() {return name;}
	public void setName(String name) {this.name = name;}
	public int getCount() {return count;}
	public void setCount(int count) {this.count = count;}
	public List<Category> getSubCategories() {return subCategories;}
}
