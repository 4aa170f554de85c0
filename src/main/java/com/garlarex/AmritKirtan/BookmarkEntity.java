package com.garlarex.AmritKirtan;

import java.util.Date;

/**
 * One saved bookmark: the shabad's id and name, and the date it was saved.
 */
public class BookmarkEntity {
	private int ID;
	private String Name;
	private Date Date;

	public int getID() {
		return ID;
	}

	public void setID(int iD) {
		ID = iD;
	}

	public String getName() {
		return Name;
	}

	public void setName(String name) {
		Name = name;
	}

	public Date getDate() {
		return Date;
	}

	public void setDate(Date date) {
		Date = date;
	}
}
