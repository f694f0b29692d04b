/*
 * Stand-in for the Facebook sign-in library's friend record (Person), which is not in the tree: a
 * friend's id and names, and whether the friend is checked in a list.
 */
package com.bellevik.facebook;

public class Person {

	private String id;
	private String name;
	private String firstName;
	private String lasttName;
	private boolean checked;

	public Person() {
	}

	public Person(String id, String name) {
		this.id = id;
		this.name = name;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getFirstName() {
		return firstName;
	}

	public void setFirstName(String firstName) {
		this.firstName = firstName;
	}

	public String getLasttName() {
		return lasttName;
	}

	public void setLasttName(String lasttName) {
		this.lasttName = lasttName;
	}

	public boolean isChecked() {
		return checked;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}
}
