/*
 * Holds a user's profile, filled by fastjson through annotated accessors and passed between
 * Android components as a Parcelable. writeToParcel writes 18 values in a fixed order, and the
 * Parcel constructor reads them back in that same order, so the two must always change together.
 * Only those 18 fields travel: email, phone number, wallet fields, source, dignity and sign-in
 * reminder are absent from a parcelled copy. Several getters derive values rather than returning
 * fields: level defaults to 1, phone and email come back masked, the wallet protocol is guessed
 * from the address prefix, and an @-prefixed name is cached.
 */
package com.obrolix.common.bean;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.google.android.material.datepicker.BeanParcelCreator;

import com.alibaba.fastjson.annotation.JSONField;

@Keep
public class UserBean implements Parcelable
{
    public static final String M1_MARK = "";
    public static final String M2_MARK = "chuangshi";
    public static final String M3_MARK = "zungui";
    public static final String M4_MARK = "zhizun";

    protected String id;
    protected String userNiceName;
    protected String userName;
    protected String avatar;
    protected String avatarThumb;
    /**
     * Boxed so a missing value can stay null, while setSex takes a plain int. writeToParcel sends
     * null as 0, so a round trip turns null into 0.
     */
    protected Integer sex;
    protected String signature;
    protected String consumption;
    protected String province;
    protected String city;
    protected String location;
    protected String birthday;
    protected int level;
    protected int levelAnchor;
    protected int follows;
    protected int fans;
    private String email;
    private String phoneNumber;
    /**
     * Filled on the first getUserNameAt call and returned as is on later calls.
     */
    private String mUserNameAt;
    //专家标识
    private String mExpertSign;
    private String userDignity;
    private String inviterCode;
    private String walletSource;//钱包来源
    private String walletAddress;//钱包地址
    private String source;//用户来源
  /** 是否开启签到提醒 1:开启 */
  private int signRemindStatus;

    public UserBean()
    {
    }

    /**
     * Reads must match writeToParcel's order and types exactly; one field out of place shifts
     * every later read.
     */
    public UserBean(Parcel in)
    {
        id = in.readString();
        userNiceName = in.readString();
        userName = in.readString();
        avatar = in.readString();
        avatarThumb = in.readString();
        sex = in.readInt();
        signature = in.readString();
        consumption = in.readString();
        province = in.readString();
        city = in.readString();
        location = in.readString();
        birthday = in.readString();
        level = in.readInt();
        levelAnchor = in.readInt();
        follows = in.readInt();
        fans = in.readInt();
        mExpertSign = in.readString();
        inviterCode = in.readString();
    }

    @JSONField(name = "wallet_address")
    public String getWalletAddress()
    {
        return walletAddress;
    }

    /**
     * True only for 1; the default 0 and any other value count as off.
     */
    public boolean isSignRemindOpen() {
      return signRemindStatus == 1;
    }

    @JSONField(name = "wallet_address")
    public void setWalletAddress(String walletAddress)
    {
        this.walletAddress = walletAddress;
    }

    @JSONField(name = "wallet_source")
    public String getWalletSource()
    {
        return walletSource;
    }

    @JSONField(name = "wallet_source")
    public void setWalletSource(String walletSource)
    {
        this.walletSource = walletSource;
    }

    /**
     * Prefixes are tested in order and the first match wins. For example, "0x9f..." gives ERC-20,
     * "1A..." or "3J..." gives Omni, and "TX..." gives TRC-20. A null address or any other prefix
     * falls back to walletSource, which may itself be null.
     */
    public String getWalletAddressProtocolName()
    {
        if (this.walletAddress == null)
        {
            return walletSource;
        }
        if (this.walletAddress.startsWith("0x"))
        {
            return "ERC-20";
        }
        if (this.walletAddress.startsWith("1") || this.walletAddress.startsWith("3"))
        {
            return "Omni";
        }
        if (this.walletAddress.startsWith("T"))
        {
            return "TRC-20";
        }
        return walletSource;
    }

    /**
     * 该用户是否是web注册用户
     */
    public boolean isWebUser()
    {
        return "web".equals(source);
    }

    @JSONField(name = "inviter_code")
    public String getInviterCode()
    {
        // Null is returned as "", so callers can use the result without a null check.
        return inviterCode == null ? "" : inviterCode;
    }

    @JSONField(name = "user_dignity")
    public String getUserDignity()
    {
        return userDignity;
    }

    public int getLevel()
    {
        // A stored 0 is replaced with 1 and written back into the field. After this call,
        // writeToParcel sends 1 rather than 0, and setLevel(0) holds only until the next get.
        if (level == 0)
        {
            level = 1;
        }
        return level;
    }

    public int getFollows()
    {
        return follows;
    }

    public int getFans()
    {
        return fans;
    }

    public String getAvatar()
    {
        return avatar;
    }

    public String getLocation()
    {
        return location;
    }

    public String getProvince()
    {
        return province;
    }

    public String getCity()
    {
        return city;
    }

    public String getId()
    {
        // Null id is returned as "", and getUid relies on the same rule.
        return id == null ? "" : id;
    }

    /** The user id ({@link #getId()}), as the topic and chat screens name it. */
    public String getUid()
    {
        return getId();
    }

    public String getUserNameAt()
    {
        if(mUserNameAt == null)
        {
            // Built from getUserName once; later changes to userName do not alter the cached
            // value.
            mUserNameAt = "@" + getUserName();
        }
        return mUserNameAt;
    }

    public Integer getSex()
    {
        return sex;
    }

    public String getSignature()
    {
        return signature;
    }

    public String getConsumption()
    {
        return consumption;
    }

    @JSONField(name = "user_nickname")
    public String getUserNiceName()
    {
        return userNiceName;
    }

    @JSONField(name = "username")
    public String getUserName()
    {
        return userName;
    }

    @JSONField(name = "level_anchor")
    public int getLevelAnchor()
    {
        return levelAnchor;
    }

    @JSONField(name = "avatar_thumb")
    public String getAvatarThumb()
    {
        return avatarThumb;
    }

    public void setId(String id)
    {
        this.id = id;
    }

    public void setLocation(String location)
    {
        this.location = location;
    }

    public String getBirthday()
    {
        return birthday;
    }

    public void setProvince(String province)
    {
        this.province = province;
    }

    public void setCity(String city)
    {
        this.city = city;
    }

    public void setBirthday(String birthday)
    {
        this.birthday = birthday;
    }

    public void setLevel(int level)
    {
        this.level = level;
    }

    public void setFollows(int follows)
    {
        this.follows = follows;
    }

    public void setFans(int fans)
    {
        this.fans = fans;
    }

    @JSONField(name = "level_anchor")
    public void setLevelAnchor(int levelAnchor)
    {
        this.levelAnchor = levelAnchor;
    }

    @JSONField(name = "username")
    public void setUserName(String userName)
    {
        this.userName = userName;
    }

    public void setAvatar(String avatar)
    {
        this.avatar = avatar;
    }

    @JSONField(name = "avatar_thumb")
    public void setAvatarThumb(String avatarThumb)
    {
        this.avatarThumb = avatarThumb;
    }

    public void setSex(int sex)
    {
        this.sex = sex;
    }

    public void setSignature(String signature)
    {
        this.signature = signature;
    }

    public void setConsumption(String consumption)
    {
        this.consumption = consumption;
    }

    @JSONField(name = "user_nickname")
    public void setUserNiceName(String userNiceName)
    {
        this.userNiceName = userNiceName;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // Null strings are written as "", so the reading side gets "" where the sender had null.
        dest.writeString(id == null ? "" : id);
        dest.writeString(userNiceName == null ? "" : userNiceName);
        dest.writeString(userName == null ? "" : userName);
        dest.writeString(avatar == null ? "" : avatar);
        dest.writeString(avatarThumb == null ? "" : avatarThumb);
        dest.writeInt(sex == null ? 0 : sex);
        dest.writeString(signature == null ? "" : signature);
        dest.writeString(consumption == null ? "" : consumption);
        dest.writeString(province == null ? "" : province);
        dest.writeString(city == null ? "" : city);
        dest.writeString(location == null ? "" : location);
        dest.writeString(birthday == null ? "" : birthday);
        // The raw field is written, not getLevel(), so a 0 stays 0 unless getLevel ran earlier.
        dest.writeInt(level);
        dest.writeInt(levelAnchor);
        dest.writeInt(follows);
        dest.writeInt(fans);
        // These two are written without a null guard; Parcel.writeString accepts null and
        // readString returns it as null.
        dest.writeString(mExpertSign);
        dest.writeString(inviterCode);
    }

    public static final Parcelable.Creator<UserBean> CREATOR = new BeanParcelCreator(16);

    @JSONField(name = "user_email")
    public String getEmail()
    {
        return email;
    }

    @JSONField(name = "user_email")
    public void setEmail(String email)
    {
        this.email = email;
    }

    @JSONField(name = "mobile")
    public String getPhoneNumber()
    {
        return phoneNumber;
    }

    @JSONField(name = "mobile")
    public void setPhoneNumber(String phoneNumber)
    {
        this.phoneNumber = phoneNumber;
    }

    @JSONField(name = "expert_sign")
    public String getExpertSign()
    {
        return mExpertSign;
    }

    @JSONField(name = "expert_sign")
    public void setExpertSign(String expertSign)
    {
        mExpertSign = expertSign;
    }

    @JSONField(name = "user_dignity")
    public void setUserDignity(String userDignity)
    {
        this.userDignity = userDignity;
    }

    @JSONField(name = "inviter_code")
    public void setInviterCode(String inviterCode)
    {
        this.inviterCode = inviterCode;
    }

    @JSONField(name = "source")
    public String getSource()
    {
        return source;
    }

    @JSONField(name = "source")
    public void setSource(String source)
    {
        this.source = source;
    }

    /**
     * 用户手机号码的掩码
     */
    public String getMaskPhoneNumber()
    {
        if (phoneNumber != null && phoneNumber.length() >= 3)
        {
            // Keeps the first three and last three characters around four stars. For example,
            // "12345678901" becomes "123****901". Short input overlaps: "12345" becomes
            // "123****345".
            return phoneNumber.substring(0, 3) + "****" + phoneNumber.substring(phoneNumber.length() - 3);
        }
        else
        {
            return "";
        }
    }

    /**
     * 用户邮箱的掩码
     */
    public String getMaskEmail()
    {
        if (email != null && email.length() >= 3)
        {
            return email.substring(0,4) + "*****" + email.substring(email.lastIndexOf(".") + 1);
        }
        else
        {
            return "";
        }
    }

  /**
   * The JSON key is sign_in_remind; isSignRemindOpen reads the value back as a boolean.
   */
  @JSONField(name = "sign_in_remind")
  public void setSignRemindStatus(int signRemindStatus) {
    this.signRemindStatus = signRemindStatus;
  }

  @JSONField(name = "sign_in_remind")
  public int getSignRemindStatus() {
    return signRemindStatus;
  }
}
