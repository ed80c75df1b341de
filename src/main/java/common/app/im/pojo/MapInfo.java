package common.app.im.pojo;

import com.baidu.mapapi.model.LatLng;

import java.io.Serializable;

/**
 * A place to show on the map: its coordinates and address.
 */
public class MapInfo implements Serializable {
    public LatLng mLatLng;
    public String address;
}
