package common.app.pojo;

/**
 * A delivery address (DataContract.SettingAble); no field is read yet.
 */
public class Address {
}
