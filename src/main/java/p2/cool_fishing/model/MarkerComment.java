/*
 * Mutable value holder with four long fields, an email, a coordinate pair, three int fields and
 * eight further text fields, each reached through a plain getter and setter. Nothing is validated
 * or derived: setters store what they receive, and numeric getters return 0 until a value is set.
 */
package p2.cool_fishing.model;

public class MarkerComment {
	/**
	 * id, idcomment and markerid are independent longs; nothing in this class ties them together.
	 */
	private long id;
	private long idcomment;
	private long time;//дата регистрации
	private String email;
	/**
	 * Coordinates are stored as given, with no range check on degrees.
	 */
	private double longit;//долгота
	private double latit;//широта
	private int afoot;
	private long markerid;
	
	private int carb;
	private int carl;
	private String city;
	private String deep;
	private String sposob;
	private String primanki;

	private String fish;//рыба
	private String hashtag;
	private String title;
	private String comment;
	
	public long getId() {return id;}
	public void setId(long id) {this.id = id;}
	public long getIdcomment() {return idcomment;}
	public void setIdcomment(long idcomment) {this.idcomment = idcomment;}
	public long getTime() {	return time;}
	public void setTime(long time) {this.time = time;}
	public double getLongit() {	return longit;}
	public void setLongit(double longit) {this.longit = longit;}
	public long getMarkerid() {	return markerid;}
	public void setMarkerid(long markerid) {this.markerid = markerid;}
	public int getAfoot() {	return afoot;}
	public void setAfoot(int afoot) {this.afoot = afoot;}
	public int getCarl() {	return carl;}
	public void setCarl(int carl) {this.carl = carl;}
	public int getCarb() {	return carb;}
	public void setCarb(int carb) {this.carb = carb;}
	/**
	 * Every String getter from here through getComment returns an empty string instead of null, so
	 * a field never set reads as "" while the field itself stays null.
	 */
	public String getEmail() {return email == null ? "" : email;}
	public void setEmail(String email) {this.email = email;}
	public String getCity() {return city == null ? "" : city;}
	public void setCity(String city) {this.city = city;}
	public String getDeep() {return deep == null ? "" : deep;}
	public void setDeep(String deep) {this.deep = deep;}
	public String getSposob() {return sposob == null ? "" : sposob;}
	public void setSposob(String sposob) {this.sposob = sposob;}
	public String getPrimanki() {return primanki == null ? "" : primanki;}
	public void setPrimanki(String primanki) {this.primanki = primanki;}
	public String getFish() {return fish == null ? "" : fish;}
	public void setFish(String fish) {this.fish = fish;}
	public String getHashtag() {return hashtag == null ? "" : hashtag;}
	public void setHashtag(String hashtag) {this.hashtag = hashtag;}
	public String getTitle() {return title == null ? "" : title;}
	public void setTitle(String title) {this.title = title;}
	public String getComment() {return comment == null ? "" : comment;}
	public void setComment(String comment) {this.comment = comment;}
	public double getLatit() {return latit;}
	public void setLatit(double latit) {this.latit = latit;}
}
