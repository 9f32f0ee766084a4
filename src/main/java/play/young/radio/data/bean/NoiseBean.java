/*
 * Pairs a name with an icon resource id and a music resource id. getItemType returns 0 for every
 * instance, so all entries share one multi-item adapter type.
 */
package play.young.radio.data.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

public class NoiseBean implements MultiItemEntity, Serializable {
    public String name;
    public int iconRes;
    public int musicResId;

    public NoiseBean(String name, int iconRes, int musicResId) {
        this.name = name;
        this.iconRes = iconRes;
        this.musicResId = musicResId;
    }

    @Override
    public int getItemType() {
        return 0;
    }
}
