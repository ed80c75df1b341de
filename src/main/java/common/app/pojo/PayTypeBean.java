package common.app.pojo;

/**
 * A way an order can be paid, offered in the pay-type dialog.
 */
public class PayTypeBean {
    private String pay_type;
    private String name;
    private boolean choose;

    public String getPay_type() {
        return pay_type;
    }

    public String getName() {
        return name;
    }

    public boolean isChoose() {
        return choose;
    }

    public void setChoose(boolean choose) {
        this.choose = choose;
    }
}
