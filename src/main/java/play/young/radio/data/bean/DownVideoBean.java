/*
 * Describes one download task that LiteOrm stores in the downvideobean table: its source address
 * and download URL, file name, task id, byte counters, progress, and several int and boolean
 * flags. Some fields are public and others private behind getters and setters. No method here
 * derives one value from another. toString renders all of the fields on a single line.
 */
package play.young.radio.data.bean;

import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.AssignType;

import java.io.Serializable;

@Table("downvideobean")
public class DownVideoBean implements Serializable {
    /**
     * The database assigns id on insert. A freshly built object holds the int default 0.
     */
    @PrimaryKey(AssignType.AUTO_INCREMENT)
    public int id;
    /**
     * address and downUrl are independent strings, and this class never computes one from the
     * other.
     */
    public String address;
    public String title;
    //下载路径
    public String downUrl;
    //任务下载状态
    public int downStatus;
    //下载进度
    private int progress = 0;
    //下载来源
    private int videofrom = 0;
    /**
     * Unlike the boolean flags below, this is an int that starts at 0. setIsunlock stores any
     * value without a check.
     */
    private int isunlock = 0;
    //下载文件重命名
    private boolean hasRenamed = false;
    //下载音频
    private boolean isAudio = false;
    //下载免费
    private boolean isfree = false;

    private String videoType;

    private String beifen;

    /**
     * The name isIsfree comes from the field being called isfree. Bean-style tools that derive
     * property names from getters therefore see a property named isfree.
     */
    public boolean isIsfree() {
        return isfree;
    }

    public void setIsfree(boolean isfree) {
        this.isfree = isfree;
    }

    public String getVideoType() {
        return videoType;
    }

    public void setVideoType(String videoType) {
        this.videoType = videoType;
    }

    public String getYoutubeId() {
        return youtubeId;
    }

    public void setYoutubeId(String youtubeId) {
        this.youtubeId = youtubeId;
    }

    /**
     * Declared between the accessors. Its place in the source has no effect on how it is read or
     * written.
     */
    private String youtubeId;

    public boolean isAudio() {
        return isAudio;
    }

    /**
     * Because the parameter is named audio, the assignment to isAudio needs no this. prefix.
     */
    public void setAudio(boolean audio) {
        isAudio = audio;
    }

    public String getBeifen() {
        return beifen;
    }

    public void setBeifen(String beifen) {
        this.beifen = beifen;
    }

    public boolean isHasRenamed() {
        return hasRenamed;
    }

    public void setHasRenamed(boolean hasRenamed) {
        this.hasRenamed = hasRenamed;
    }

    public int getProgress() {
        return progress;
    }

    /**
     * No range check is made. progress changes only through this setter and is never computed from
     * the byte counters.
     */
    public void setProgress(int progress) {
        this.progress = progress;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getDownStatus() {
        return downStatus;
    }

    public void setDownStatus(int downStatus) {
        this.downStatus = downStatus;
    }

    /**
     * A long, unlike the int id, so task ids beyond Integer.MAX_VALUE still fit.
     */
    public long getDownTagId() {
        return downTagId;
    }

    public void setDownTagId(long downTagId) {
        this.downTagId = downTagId;
    }

    public String getDownUrl() {
        return downUrl;
    }

    public void setDownUrl(String downUrl) {
        this.downUrl = downUrl;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getByte_downed() {
        return byte_downed;
    }

    public void setByte_downed(int byte_downed) {
        this.byte_downed = byte_downed;
    }

    public int getBytes_total() {
        return bytes_total;
    }

    public void setBytes_total(int bytes_total) {
        this.bytes_total = bytes_total;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    //下载任务id
    public long downTagId;
    /**
     * byte_downed and bytes_total are int, so byte counts above Integer.MAX_VALUE (2147483647,
     * about 2 GB) cannot be held.
     */
    public int byte_downed;
    public int bytes_total;
    public String fileName;

    public int getVideofrom() {
        return videofrom;
    }

    public void setVideofrom(int videofrom) {
        this.videofrom = videofrom;
    }

    public int getIsunlock() {
        return isunlock;
    }

    public void setIsunlock(int isunlock) {
        this.isunlock = isunlock;
    }

    @Override
    public String toString() {
        return "DownVideoBean{" +
                "id=" + id +
                ", downTagId=" + downTagId +
                ", address='" + address + '\'' +
                ", byte_downed=" + byte_downed +
                ", bytes_total=" + bytes_total +
                ", fileName='" + fileName + '\'' +
                ", title='" + title + '\'' +
                ", downUrl='" + downUrl + '\'' +
                ", downStatus=" + downStatus +
                ", progress=" + progress +
                ", videofrom=" + videofrom +
                ", isunlock=" + isunlock +
                ", hasRenamed=" + hasRenamed +
                ", isAudio=" + isAudio +
                ", isfree=" + isfree +
                ", videoType='" + videoType + '\'' +
                ", beifen='" + beifen + '\'' +
                ", youtubeId='" + youtubeId + '\'' +
                '}';
    }
}
