/*
 * Holds string keys that label data and errors sent out by repositories, so an observer can tell
 * which request a result belongs to. Every key must be unique: two keys with the same value would
 * mix results from different requests. Only the last three keys are used in the code shown here.
 */
package messager.app.im.jinyan;

/**
 * Some constants have existing comments and some do not. Names and values do not always match in
 * case, so observers must compare against the constant, not a typed literal.
 */
public class MainTagApi {

    public static final String KEY_FRIEND_TUIJIAN = "key_friend_tuijian";
    public static final String GET_FRIEND_CIRCLE_LIST = "GET_FRIEND_CIRCLE_LIST";
    public static final String KEY_HOME_NFT_NOTIC = "KEY_HOME_NFT_NOTIC";
    public static final String GET_NFT_HOME_DATA = "GET_NFT_HOME_DATA";
    public static final String GET_NFT_GUADAN_LIST = "GET_NFT_GUADAN_LIST";
    public static final String GET_NFT_JIAOYIQU_LIST = "GET_NFT_JIAOYIQU_LIST";
    public static final String GET_NFT_ZHIYA_LIST = "GET_NFT_ZHIYA_LIST";
    public static final String GET_NFT_ZHIYA_DETAIL = "GET_NFT_ZHIYA_DETAIL";
    public static final String GET_NFT_DETAIL = "GET_NFT_DETAIL";
    public static final String BUY_NFT = "BUY_NFT";
    public static final String OPEN_ZHIYA = "OPEN_ZHIYA";//开启质押
    public static final String ZHUANZENG_SUBMIT = "ZHUANZENG_SUBMIT";//转赠
    public static final String NFT_TRADE_CANCEL = "NFT_TRADE_CANCEL";//NFT取消交易
    public static final String BUY_MANGHE = "BUY_MANGHE";//购买盲盒
    /* NFT流程开始*/
    public static final String QIUGOU_SUBMIT = "QIUGOU_SUBMIT"; //求购发布
    /**
     * Unlike the other names, this one starts in lower case, while its value keeps the same casing
     * as the name.
     */
    public static final String get_QIUGOU_LIST = "get_QIUGOU_LIST"; //求购列表
    public static final String GET_QIUGOU_PAGE_INFO = "GET_QIUGOU_PAGE_INFO"; //求购页面信息
    public static final String ZHIYA_SUBMIT = "ZHIYA_SUBMIT"; //质押提交
    public static final String GUADAN_SUBMIT = "GUADAN_SUBMIT"; //NFT卖买 有定价
    public static final String NFT_GONGGAO_LIST = "NFT_GONGGAO_LIST"; //NFT公告列表
    public static final String NFT_QIUGOU_ORDER = "NFT_QIUGOU_ORDER"; //我的list NFT求购记录列表
    public static final String GET_NFT_GONGGAO_DETAIL = "GET_NFT_GONGGAO_DETAIL"; //NFT公告详情
    public static final String NFT_SELLING_ORDER = "NFT_SELLING_ORDER"; //我的list NFT卖买记录列表
    public static final String OPEN_MANGHE = "OPEN_MANGHE"; //开启盲盒
    public static final String MY_ZHIYA_LIST = "MY_ZHIYA_LIST";//我的质押列表
    public static final String MY_NFT_LIST = "MY_NFT_LIST";//我的藏品
    public static final String MY_MANGHE_LIST = "MY_MANGHE_LIST";//我的盲盒

    public static final String GET_NFT_HECHENG_LIST = "GET_NFT_HECHENG_LIST";//合成列表
    public static final String NFT_HECHENG = "NFT_HECHENG";//合成
    /**
     * The value is lower case even though the name is upper case, so matching on the name's
     * spelling would fail.
     */
    public static final String GET_NFT_MANGHE_LIST = "get_nft_manghe_list";//盲盒列表
    public static final String GET_NFT_MANGHE_DETAIL = "GET_NFT_MANGHE_DETAIL";//盲盒详情
    public static final String GET_NFT_HECHENG_DETAIL = "GET_NFT_HECHENG_DETAIL";//合成详情
    /*NFT流程结束*/
    public static final String NFT_RENGOU_SUBMIT = "NFT_RENGOU_SUBMIT";//NFT认购
    public static final String GET_LUWA_WALLET_INFO = "GET_LUWA_WALLET_INFO";//获取路瓦钱包信息
    public static final String GET_LUWA_RECORD = "GET_LUWA_RECORD";//获取路瓦钱包交易记录
    /**
     * Shared by both the full member list and the member search, and carries a list of
     * GroupMember.
     */
    public static final String KEY_GROUP_NUMBERS = "key_group_numbers";
    /**
     * Carries a Boolean result from the mute call, or an error message on failure.
     */
    public static final String KEY_SET_GROUP_MEMBER_JINYAN = "key_set_group_member_jinyan";
    /**
     * Same pattern as the mute key, but for the unmute call.
     */
    public static final String KEY_CANCEL_GROUP_MEMBER_JINYAN = "key_cancel_group_member_jinyan";
}
