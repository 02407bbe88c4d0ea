package p2.cool_fishing.service.json;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CFPackage {

  @Expose
  @SerializedName("versionCode")
  private int versionCode;
  @Expose
  @SerializedName("versionName")
  private String versionName;
  @Expose
  @SerializedName("copyright")
  private String copyright;
  /**
   * The key "registr_pay" maps to regPay. It is 0 when absent.
   */
  @Expose
  @SerializedName("registr_pay")
  private int regPay;

  public int getVersionCode() {
    return versionCode;
  }

  public int getRegPay() {
    return regPay;
  }


  public String getVersionName() {
    return versionName;
  }

  public String getCopyright() {
    return copyright;
  }

}
