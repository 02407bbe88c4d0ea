/*
 * Plain holder for one tbl_tracker row as filled by LocationModel: id, track id, type, time and
 * coordinates, with public fields and getters and setters. A new instance has id 0, which
 * getIdMarker reads as no row found.
 */
package p2.cool_fishing.model;

public class LocationObject {
	public long id;
	public int trackId;
	public int type;
	public long time;//время фиксации
	public double latit;
	public double longit;

	public long getId() {
		return id;
	}

	public int getTrackId() {
		return trackId;
	}

	public int getType() {
		return type;
	}

	public long getTime() {
		return time;
	}

	public double getLatitude() {
		return latit;
	}

	public double getLongitude() {
		return longit;
	}

	public void setId(long id) {
		this.id = id;
	}

	public void setTrackId(int trackId) {
		this.trackId = trackId;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setTime(long time) {
		this.time = time;
	}

	public void setLatit(double latit) {
		this.latit = latit;
	}

	public void setLongit(double longit) {
		this.longit = longit;
	}
}
