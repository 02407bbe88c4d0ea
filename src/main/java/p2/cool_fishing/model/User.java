/*
 * Holds a user's id, coordinates, names, e-mail, avatar paths and five int flags, all read through
 * getters.
 */
package p2.cool_fishing.model;

public class User {

	private int id;
	private double latit;
	private double longit;
	private String fio;
	private String email;
	private String avatar_path;
	private String avatar_path_mini;

	private String login;

	public int getId() {
		return id;
	}

	public double getLatit() {
		return latit;
	}

	public double getLongit() {
		return longit;
	}

	public String getLogin() {
		return login;
	}


	public String getFio() {
		return fio;
	}

	public String getEmail() {
		return email;
	}


	public String getAvatarPath() {
		return avatar_path;
	}

	public String getAvatarPathMini() {

		return avatar_path_mini;
	}

	/**
	 * Each flag counts as on in its isOn method when it is greater than 0, so 1 or any larger
	 * value enables it, while 0 or a negative value leaves it off.
	 */
	private int on_fio;

	private int on_comment;

	private int on_sms;

	private int on_chat;

	private int on_group;

	public boolean isOnFio(){

		return on_fio > 0;

	}

	public boolean isOnComment(){

		return on_comment > 0;

	}

	public boolean isOnSms(){

		return on_sms > 0;

	}

	public boolean isOnChat(){

		return on_chat > 0;

	}

	public boolean isOnGroup(){

		return on_group > 0;

	}



}
