/*
 * Carries a membership scheme's code, name, member type, point and amount values and a redeem
 * flag, and can pass between Android components as a Parcelable. writeToParcel and the Parcel
 * constructor must keep the same field order, because Parcel values are read back by position, not
 * by name.
 */
package com.welbetor.foodcard.CommonClass;

import android.os.Parcel;
import android.os.Parcelable;

public class MemberScheme implements Parcelable {
    private String mSchemeCode = "";
    private String mSchemeName = "";
    private String mMemberTypeCode = "";
    private double mPoint = 0.0;
    private double mAmount = 0.0;
    private boolean mAllowRedeem = false;

    /**
     * In this argument list amount comes before point, while the fields and the parcel order put
     * point first.
     */
    public MemberScheme(String strSchemeCode, String strSchemeName, String strMemberTypeCode, double dAmount, double dPoint, boolean allowredeem){
        mSchemeCode = strSchemeCode;
        mSchemeName = strSchemeName;
        mMemberTypeCode = strMemberTypeCode;
        mPoint = dPoint;
        mAmount = dAmount;
        mAllowRedeem = allowredeem;
    }

    protected MemberScheme(Parcel in) {
        mSchemeCode = in.readString();
        mSchemeName = in.readString();
        mMemberTypeCode = in.readString();
        mPoint = in.readDouble();
        mAmount = in.readDouble();
        // The flag travels as one byte, 1 for true and 0 for false, and any nonzero byte reads
        // back as true.
        mAllowRedeem = in.readByte() != 0;
    }

    public String getCode() { return mSchemeCode; }
    public void setCode(String strCode) { mSchemeCode = strCode; }

    public String getName() {
        return mSchemeName;
    }
    public void setName(String mSchemeName) {
        this.mSchemeName = mSchemeName;
    }

    public String getMemberTypeCode() { return mMemberTypeCode; }
    public void setMemberTypeCode(String strMemberTypeCode) { this.mMemberTypeCode = strMemberTypeCode; }

    public double getPoint() { return mPoint; }
    public void setPoint(double dpoint) { this.mPoint = dpoint; }

    public double getAmount() { return mAmount; }
    public void setAmount(double damount) { this.mAmount = damount; }

    public boolean isAllowRedeem() { return mAllowRedeem; }
    public void setAllowRedeem(boolean allowRedeem) { this.mAllowRedeem = allowRedeem; }

    /**
     * Only the code and the redeem flag decide equality: two schemes with code "A" and redeem on
     * are equal even with points 10 and 50, and a null code matches only another null code.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof MemberScheme)) return false;

        MemberScheme that = (MemberScheme) o;

        if (isAllowRedeem() != that.isAllowRedeem()) return false;
        return getCode() != null ? getCode().equals(that.getCode()) : that.getCode() == null;
    }

    @Override
    public int hashCode() {
        // Uses the same two fields as equals, so equal objects hash alike; for example, code "A"
        // with redeem on gives 31 * 65 + 1 = 2016.
        int result = getCode() != null ? getCode().hashCode() : 0;
        result = 31 * result + (isAllowRedeem() ? 1 : 0);
        return result;
    }

    /**
     * Android finds this field by the name CREATOR to rebuild objects from a Parcel, and newArray
     * serves arrays of them.
     */
    public static final Creator<MemberScheme> CREATOR = new Creator<MemberScheme>() {
        @Override
        public MemberScheme createFromParcel(Parcel in) {
            return new MemberScheme(in);
        }

        @Override
        public MemberScheme[] newArray(int size) {
            return new MemberScheme[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(mSchemeCode);
        parcel.writeString(mSchemeName);
        parcel.writeString(mMemberTypeCode);
        parcel.writeDouble(mPoint);
        parcel.writeDouble(mAmount);
        parcel.writeByte((byte) (mAllowRedeem ? 1 : 0));
    }
}
