package com.garlarex.AmritKirtan;

/**
 * One row of the chapter or shabad list: a number (chapter or page), a name, and the shabad's id.
 */
public class ListClass {
	private int number;
	private String name;
	private int id;

	public int getNumber() {
		return number;
	}

	public void setNumber(int number) {
		this.number = number;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}
}
