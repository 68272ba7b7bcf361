/*
 * Holds the data object of the settings answer: mostly texts, one list of strings, and three
 * nested objects. Two of the nested types, LoveTaskBean and SrrzRegisterPageBean, implement
 * Parcelable, so each can be put into an Intent or Bundle on its own; MerchantsBean and DataBean
 * cannot. Nothing here parses or checks a value, so a missing field stays null, or 0 for an int.
 */
package com.sz.bjbs.model.logic.login;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * The answer of GlobalConfig/get_setting_info: the switches and texts that the splash screen stores
 * in MMKV.
 */
public class LoginSettingInfoBean extends NoDataBean {
    /**
     * Null until set, so reading any setting through getData() needs a null check first.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * DataBean itself is not Parcelable, so only its two Parcelable members, not the whole object,
     * can travel through a Bundle.
     */
    public static class DataBean {
        /**
         * The three nested objects are null when absent, so getLove_task().getStatus() throws
         * NullPointerException unless love_task was set.
         */
        private LoveTaskBean love_task;
        private SrrzRegisterPageBean srrz_register_page;
        /**
         * The many text fields are plain Strings kept as given. This class neither trims nor
         * checks them, and empty and null are different values here.
         */
        private String srrz_app_page;
        private String srrz_pay_info;
        private String vip_pay_info;
        private String srrz_marketing_info;
        private String vip_marketing_info;
        private String floor_promotion_info;
        private String top_promotion_info;
        private String tis_yz_info;
        private String pay_yz_info;
        private String vip_home_pay_info;
        private String srrz_home_pay_info;
        private String yueta_info;
        private String yueta_tip_1_info;
        private String yueta_tip_2_info;
        private String yueta_tip_3_info;
        private String marry_info;
        private String chat_info;
        private String android_up_info;
        private String match_info;
        private MerchantsBean merchants;
        private String likeme_info;
        private String weixin_info;
        /**
         * Its getter returns the list itself, not a copy, so changes made through it are visible
         * to every later reader.
         */
        private List<String> source_channel;
        private String love_info;
        private String email_info;
        private String supex_info;
        private String user_page_info;
        private String msg_boom_info;
        private String chouqian_info;
        private String lottery_info;
        private String feed_vote_info;

        public LoveTaskBean getLove_task() {
            return love_task;
        }

        public void setLove_task(LoveTaskBean love_task) {
            this.love_task = love_task;
        }

        public SrrzRegisterPageBean getSrrz_register_page() {
            return srrz_register_page;
        }

        public void setSrrz_register_page(SrrzRegisterPageBean srrz_register_page) {
            this.srrz_register_page = srrz_register_page;
        }

        public String getSrrz_app_page() {
            return srrz_app_page;
        }

        public void setSrrz_app_page(String srrz_app_page) {
            this.srrz_app_page = srrz_app_page;
        }

        public String getSrrz_pay_info() {
            return srrz_pay_info;
        }

        public void setSrrz_pay_info(String srrz_pay_info) {
            this.srrz_pay_info = srrz_pay_info;
        }

        public String getVip_pay_info() {
            return vip_pay_info;
        }

        public void setVip_pay_info(String vip_pay_info) {
            this.vip_pay_info = vip_pay_info;
        }

        public String getSrrz_marketing_info() {
            return srrz_marketing_info;
        }

        public void setSrrz_marketing_info(String srrz_marketing_info) {
            this.srrz_marketing_info = srrz_marketing_info;
        }

        public String getVip_marketing_info() {
            return vip_marketing_info;
        }

        public void setVip_marketing_info(String vip_marketing_info) {
            this.vip_marketing_info = vip_marketing_info;
        }

        public String getFloor_promotion_info() {
            return floor_promotion_info;
        }

        public void setFloor_promotion_info(String floor_promotion_info) {
            this.floor_promotion_info = floor_promotion_info;
        }

        public String getTop_promotion_info() {
            return top_promotion_info;
        }

        public void setTop_promotion_info(String top_promotion_info) {
            this.top_promotion_info = top_promotion_info;
        }

        public String getTis_yz_info() {
            return tis_yz_info;
        }

        public void setTis_yz_info(String tis_yz_info) {
            this.tis_yz_info = tis_yz_info;
        }

        public String getPay_yz_info() {
            return pay_yz_info;
        }

        public void setPay_yz_info(String pay_yz_info) {
            this.pay_yz_info = pay_yz_info;
        }

        public String getVip_home_pay_info() {
            return vip_home_pay_info;
        }

        public void setVip_home_pay_info(String vip_home_pay_info) {
            this.vip_home_pay_info = vip_home_pay_info;
        }

        public String getSrrz_home_pay_info() {
            return srrz_home_pay_info;
        }

        public void setSrrz_home_pay_info(String srrz_home_pay_info) {
            this.srrz_home_pay_info = srrz_home_pay_info;
        }

        public String getYueta_info() {
            return yueta_info;
        }

        public void setYueta_info(String yueta_info) {
            this.yueta_info = yueta_info;
        }

        public String getYueta_tip_1_info() {
            return yueta_tip_1_info;
        }

        public void setYueta_tip_1_info(String yueta_tip_1_info) {
            this.yueta_tip_1_info = yueta_tip_1_info;
        }

        public String getYueta_tip_2_info() {
            return yueta_tip_2_info;
        }

        public void setYueta_tip_2_info(String yueta_tip_2_info) {
            this.yueta_tip_2_info = yueta_tip_2_info;
        }

        public String getYueta_tip_3_info() {
            return yueta_tip_3_info;
        }

        public void setYueta_tip_3_info(String yueta_tip_3_info) {
            this.yueta_tip_3_info = yueta_tip_3_info;
        }

        public String getMarry_info() {
            return marry_info;
        }

        public void setMarry_info(String marry_info) {
            this.marry_info = marry_info;
        }

        public String getChat_info() {
            return chat_info;
        }

        public void setChat_info(String chat_info) {
            this.chat_info = chat_info;
        }

        public String getAndroid_up_info() {
            return android_up_info;
        }

        public void setAndroid_up_info(String android_up_info) {
            this.android_up_info = android_up_info;
        }

        public String getMatch_info() {
            return match_info;
        }

        public void setMatch_info(String match_info) {
            this.match_info = match_info;
        }

        public MerchantsBean getMerchants() {
            return merchants;
        }

        public void setMerchants(MerchantsBean merchants) {
            this.merchants = merchants;
        }

        public String getLikeme_info() {
            return likeme_info;
        }

        public void setLikeme_info(String likeme_info) {
            this.likeme_info = likeme_info;
        }

        public String getWeixin_info() {
            return weixin_info;
        }

        public void setWeixin_info(String weixin_info) {
            this.weixin_info = weixin_info;
        }

        public List<String> getSource_channel() {
            return source_channel;
        }

        public void setSource_channel(List<String> source_channel) {
            this.source_channel = source_channel;
        }

        public String getLove_info() {
            return love_info;
        }

        public void setLove_info(String love_info) {
            this.love_info = love_info;
        }

        public String getEmail_info() {
            return email_info;
        }

        public void setEmail_info(String email_info) {
            this.email_info = email_info;
        }

        public String getSupex_info() {
            return supex_info;
        }

        public void setSupex_info(String supex_info) {
            this.supex_info = supex_info;
        }

        public String getUser_page_info() {
            return user_page_info;
        }

        public void setUser_page_info(String user_page_info) {
            this.user_page_info = user_page_info;
        }

        public String getMsg_boom_info() {
            return msg_boom_info;
        }

        public void setMsg_boom_info(String msg_boom_info) {
            this.msg_boom_info = msg_boom_info;
        }

        public String getChouqian_info() {
            return chouqian_info;
        }

        public void setChouqian_info(String chouqian_info) {
            this.chouqian_info = chouqian_info;
        }

        public String getLottery_info() {
            return lottery_info;
        }

        public void setLottery_info(String lottery_info) {
            this.lottery_info = lottery_info;
        }

        public String getFeed_vote_info() {
            return feed_vote_info;
        }

        public void setFeed_vote_info(String feed_vote_info) {
            this.feed_vote_info = feed_vote_info;
        }

        /**
         * Flattens to two strings in a fixed order: status first, then c_type.
         */
        public static class LoveTaskBean implements Parcelable {
            private String status;
            private String c_type;

            /**
             * Declared because adding the Parcel constructor removes the implicit no-argument one,
             * and new LoveTaskBean() still needs it.
             */
            public LoveTaskBean() {
            }

            /**
             * Must read in the same order writeToParcel writes; reading c_type first would swap
             * the two values with no error. A null written by writeString reads back as null.
             */
            protected LoveTaskBean(Parcel in) {
                status = in.readString();
                c_type = in.readString();
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // A new field must be written here and read at the same position in the Parcel
                // constructor, or every later value shifts.
                dest.writeString(status);
                dest.writeString(c_type);
            }

            @Override
            public int describeContents() {
                // Returns 0 because no file descriptors are written into the Parcel.
                return 0;
            }

            /**
             * Android finds this public static field by the name CREATOR to rebuild the object, so
             * renaming or removing it makes unparcelling throw.
             */
            public static final Creator<LoveTaskBean> CREATOR = new Creator<LoveTaskBean>() {
                @Override
                public LoveTaskBean createFromParcel(Parcel in) {
                    return new LoveTaskBean(in);
                }

                @Override
                public LoveTaskBean[] newArray(int size) {
                    // Parcel uses this to build typed arrays; the slots start null.
                    return new LoveTaskBean[size];
                }
            };

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public String getC_type() {
                return c_type;
            }

            public void setC_type(String c_type) {
                this.c_type = c_type;
            }
        }

        /**
         * Flattens to a single int, so it round-trips without null: an unset status is 0 on both
         * sides.
         */
        public static class SrrzRegisterPageBean implements Parcelable {
            private int status;

            public SrrzRegisterPageBean() {
            }

            protected SrrzRegisterPageBean(Parcel in) {
                // readInt pairs with the writeInt in writeToParcel, so changing status to another
                // type means changing both calls.
                status = in.readInt();
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(status);
            }

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Found by name in the same way as LoveTaskBean's CREATOR, so the field name and its
             * public static final modifiers must stay.
             */
            public static final Creator<SrrzRegisterPageBean> CREATOR = new Creator<SrrzRegisterPageBean>() {
                @Override
                public SrrzRegisterPageBean createFromParcel(Parcel in) {
                    return new SrrzRegisterPageBean(in);
                }

                @Override
                public SrrzRegisterPageBean[] newArray(int size) {
                    return new SrrzRegisterPageBean[size];
                }
            };

            /**
             * A primitive, so a caller cannot tell an absent status from an explicit 0.
             */
            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }
        }

        /**
         * Not Parcelable, unlike its two siblings. Putting it into a Bundle would need the same
         * Parcel constructor, writeToParcel and CREATOR set they have.
         */
        public static class MerchantsBean {
            /**
             * Three Strings with no rule linking them. The image and url values are returned as
             * given, with no check that they form a valid address.
             */
            private String merchants_join;
            private String merchants_image;
            private String merchants_url;

            public String getMerchants_join() {
                return merchants_join;
            }

            public void setMerchants_join(String merchants_join) {
                this.merchants_join = merchants_join;
            }

            public String getMerchants_image() {
                return merchants_image;
            }

            public void setMerchants_image(String merchants_image) {
                this.merchants_image = merchants_image;
            }

            public String getMerchants_url() {
                return merchants_url;
            }

            public void setMerchants_url(String merchants_url) {
                this.merchants_url = merchants_url;
            }
        }
    }
}
