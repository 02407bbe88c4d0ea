package p2.cool_fishing.model;

/**
 * One row of the local photo table. A new instance stands for "no photo": ids 0, coordinates 0,
 * email "" and both paths null.
 */
public class MarkerPhoto {

    private long id;
    private long idPhoto;
    private double latit;
    private double longit;
    private int type;
    private int markerId;
    private String email = "";
    private String pathBig;
    private String pathSmall;

    public MarkerPhoto() {
    }

    // id фото на сервере
    public long getId() {return id;}
    public void setId(long id) {this.id = id;}

    // id строки в локальной таблице
    public long getIdPhoto() {return idPhoto;}
    public void setIdPhoto(long idPhoto) {this.idPhoto = idPhoto;}

    public double getLatit() {return latit;}
    public void setLatit(double latit) {this.latit = latit;}

    public double getLongit() {return longit;}
    public void setLongit(double longit) {this.longit = longit;}

    public int getType() {return type;}
    public void setType(int type) {this.type = type;}

    public int getMarkerId() {return markerId;}
    public void setMarkerId(int markerId) {this.markerId = markerId;}

    public String getEmail() {return email;}
    public void setEmail(String email) {this.email = email;}

    public String getPathBig() {return pathBig;}
    public void setPathBig(String pathBig) {this.pathBig = pathBig;}

    public String getPathSmall() {return pathSmall;}
    public void setPathSmall(String pathSmall) {this.pathSmall = pathSmall;}
}
