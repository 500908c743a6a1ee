/*
 * Carries registration state between screens as a Parcelable: a flag, a phone number and a code.
 * writeToParcel and the Parcel constructor must keep the same field order, which is the flag as a
 * byte, then the phone number, then the code, or a read gets misaligned values.
 */
package upzy.oil.renlarex.com.oil_app.module.regis.vo;

import android.os.Parcel;
import android.os.Parcelable;

public class RegisData implements Parcelable {
  /**
   * These defaults apply only to the no-argument constructor. A parcelled copy takes its strings
   * exactly as they were read, so a null that was written comes back as null.
   */
  private boolean hasVerifiNotRegis = false;

  private String phoneNum = "";

  private String validateCode = "";

  public RegisData() {

  }

  protected RegisData(Parcel in) {
    // Any nonzero byte reads as true; writeToParcel only ever writes 1 or 0.
    hasVerifiNotRegis = in.readByte() != 0;
    phoneNum = in.readString();
    validateCode = in.readString();
  }

  public static final Creator<RegisData> CREATOR = new Creator<RegisData>() {
    @Override
    public RegisData createFromParcel(Parcel in) {
      return new RegisData(in);
    }

    @Override
    public RegisData[] newArray(int size) {
      return new RegisData[size];
    }
  };

  public boolean isHasVerifiNotRegis() {
    return hasVerifiNotRegis;
  }

  public void setHasVerifiNotRegis(boolean hasVerifiNotRegis) {
    this.hasVerifiNotRegis = hasVerifiNotRegis;
  }

  public String getPhoneNum() {
    return phoneNum;
  }

  public void setPhoneNum(String phoneNum) {
    this.phoneNum = phoneNum;
  }

  public String getValidateCode() {
    return validateCode;
  }

  public void setValidateCode(String validateCode) {
    this.validateCode = validateCode;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeByte((byte) (hasVerifiNotRegis ? 1 : 0));
    dest.writeString(phoneNum);
    dest.writeString(validateCode);
  }
}
