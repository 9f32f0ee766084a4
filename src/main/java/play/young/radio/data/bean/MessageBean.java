/*
 * Carries a message response: an int status, a msg string, and a data object whose system list
 * holds the individual messages. Only the innermost SystemBean is a LiteOrm entity (table
 * systembean), so single messages can be stored and later queried by their unread column. The
 * outer wrappers have no table of their own. Every type here is Serializable, and none has logic
 * beyond getters and setters.
 */
package play.young.radio.data.bean;

import com.litesuits.orm.db.annotation.Column;
import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.AssignType;

import java.io.Serializable;
import java.util.List;

public class MessageBean implements Serializable {

    /**
     * This status is an int, while SystemBean.status is a String. The two are separate fields at
     * different levels.
     */
    private int status;
    private String msg;
    /**
     * Refers to the nested MessageBean.DataBean, not the package's top-level DataBean, because the
     * nested name shadows it inside this class.
     */
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Holds only the list of system messages. That list is null until set, and getSystem returns
     * the stored list itself.
     */
    public static class DataBean implements Serializable {
        private List<SystemBean> system;

        public List<SystemBean> getSystem() {
            return system;
        }

        public void setSystem(List<SystemBean> system) {
            this.system = system;
        }

        /**
         * Mapped to the systembean table even though it is nested. Being static, it can be created
         * without an outer MessageBean or DataBean instance.
         */
        @Table("systembean")
        public static class SystemBean implements Serializable {
            /**
             * _id is the database key and is assigned on insert. It is separate from the String id
             * below, which carries no unique constraint, so two rows can share an id value.
             */
            @PrimaryKey(AssignType.AUTO_INCREMENT)
            public int _id;
            private String id;
            /**
             * type and status are plain Strings. No set of allowed values is defined in this
             * class.
             */
            private String type;
            private String status;
            /**
             * effective_time and create_time are Strings, while tp_send_time, tp_creat_time and
             * tp_expire_time further down are ints. This class performs no conversion between the
             * two kinds.
             */
            private String effective_time;
            /**
             * own_sid, own_flag, own_pid and own_songname are plain Strings. Nothing here links
             * them to rows in other tables.
             */
            private String own_sid;
            private String own_flag;
            private String text_content;
            private String own_pid;
            private String own_songname;

            /**
             * The tp_ fields from here down are carried through untouched. This class neither
             * validates nor combines any of them.
             */
            private String tp_main_title;
            private String tp_subtitle;
            private String tp_msg_desc;
            private String create_time;
            private String tp_sendto;
            private String tp_content;
            private String tp_app_ver;
            private String tp_lang;
            private String tp_msgid;
            private String tp_model;
            private String tp_country;
            private String tp_channel;
            private String tp_device_token;
            private String tp_liveness;

            /**
             * A public constant, so queries can filter on the unread flag using the same string
             * the annotation uses. Changing its value renames the column in the table.
             */
            public static final String COLUMN_UNREAD = "columnunread";
            @Column(COLUMN_UNREAD)
            private int unread = 1; //默认未读

            /**
             * These are stored as int, so any value above Integer.MAX_VALUE (2147483647) cannot be
             * held.
             */
            private int tp_send_time;
            private int tp_creat_time;
            private int tp_expire_time;
            private String tp_icon;
            private String tp_region;
            private String tp_tag;
            private String tp_user_params;

            public String getTp_icon() {
                return tp_icon;
            }

            public void setTp_icon(String tp_icon) {
                this.tp_icon = tp_icon;
            }

            public String getTp_region() {
                return tp_region;
            }

            public void setTp_region(String tp_region) {
                this.tp_region = tp_region;
            }

            public String getTp_tag() {
                return tp_tag;
            }

            public void setTp_tag(String tp_tag) {
                this.tp_tag = tp_tag;
            }

            public String getTp_user_params() {
                return tp_user_params;
            }

            public void setTp_user_params(String tp_user_params) {
                this.tp_user_params = tp_user_params;
            }

            public String getTp_msgid() {
                return tp_msgid;
            }

            public void setTp_msgid(String tp_msgid) {
                this.tp_msgid = tp_msgid;
            }

            public String getCreate_time() {
                return create_time;
            }

            public void setCreate_time(String create_time) {
                this.create_time = create_time;
            }

            public String getTp_msg_desc() {
                return tp_msg_desc;
            }

            public void setTp_msg_desc(String tp_msg_desc) {
                this.tp_msg_desc = tp_msg_desc;
            }

            /**
             * Returns the String id, not the database key _id. _id is a public field with no
             * accessor.
             */
            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getOwn_songname() {
                return own_songname;
            }

            public void setOwn_songname(String own_songname) {
                this.own_songname = own_songname;
            }

            public int getTp_creat_time() {
                return tp_creat_time;
            }

            public void setTp_creat_time(int tp_creat_time) {
                this.tp_creat_time = tp_creat_time;
            }

            public String getTp_main_title() {
                return tp_main_title;
            }

            public void setTp_main_title(String tp_main_title) {
                this.tp_main_title = tp_main_title;
            }

            public int getTp_send_time() {
                return tp_send_time;
            }

            public void setTp_send_time(int tp_send_time) {
                this.tp_send_time = tp_send_time;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getOwn_sid() {
                return own_sid;
            }

            public void setOwn_sid(String own_sid) {
                this.own_sid = own_sid;
            }

            /**
             * Returns the message's own String status, which is distinct from the int status of
             * the enclosing MessageBean.
             */
            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public String getTp_app_ver() {
                return tp_app_ver;
            }

            public void setTp_app_ver(String tp_app_ver) {
                this.tp_app_ver = tp_app_ver;
            }

            public String getTp_content() {
                return tp_content;
            }

            public void setTp_content(String tp_content) {
                this.tp_content = tp_content;
            }

            public String getTp_model() {
                return tp_model;
            }

            public void setTp_model(String tp_model) {
                this.tp_model = tp_model;
            }

            public String getEffective_time() {
                return effective_time;
            }

            public void setEffective_time(String effective_time) {
                this.effective_time = effective_time;
            }

            public String getOwn_flag() {
                return own_flag;
            }

            public void setOwn_flag(String own_flag) {
                this.own_flag = own_flag;
            }

            public int getTp_expire_time() {
                return tp_expire_time;
            }

            public void setTp_expire_time(int tp_expire_time) {
                this.tp_expire_time = tp_expire_time;
            }

            public String getText_content() {
                return text_content;
            }

            public void setText_content(String text_content) {
                this.text_content = text_content;
            }

            public String getTp_lang() {
                return tp_lang;
            }

            public void setTp_lang(String tp_lang) {
                this.tp_lang = tp_lang;
            }

            public String getTp_liveness() {
                return tp_liveness;
            }

            public void setTp_liveness(String tp_liveness) {
                this.tp_liveness = tp_liveness;
            }

            public String getTp_device_token() {
                return tp_device_token;
            }

            public void setTp_device_token(String tp_device_token) {
                this.tp_device_token = tp_device_token;
            }

            public String getOwn_pid() {
                return own_pid;
            }

            public void setOwn_pid(String own_pid) {
                this.own_pid = own_pid;
            }

            public String getTp_country() {
                return tp_country;
            }

            public void setTp_country(String tp_country) {
                this.tp_country = tp_country;
            }

            public String getTp_channel() {
                return tp_channel;
            }

            public void setTp_channel(String tp_channel) {
                this.tp_channel = tp_channel;
            }

            public String getTp_sendto() {
                return tp_sendto;
            }

            public void setTp_sendto(String tp_sendto) {
                this.tp_sendto = tp_sendto;
            }

            public String getTp_subtitle() {
                return tp_subtitle;
            }

            public void setTp_subtitle(String tp_subtitle) {
                this.tp_subtitle = tp_subtitle;
            }

            /**
             * Only the default value 1 carries a meaning in this class. setUnread stores any int
             * without a check.
             */
            public int getUnread() {
                return unread;
            }

            public void setUnread(int unread) {
                this.unread = unread;
            }
        }
    }
}
