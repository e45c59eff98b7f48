/*
 * Holds one card for the card wallet: department, name, number, local drawable ids or network
 * image URLs for the logo and background, a list of action labels and a URL to open. getCards is
 * the only source of cards here. It builds a new list of six cards each time, in a fixed order, so
 * callers that index by position get the same card on every call.
 */
package com.eldero.android.product.component.mine;

import com.eldero.android.product.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MineCardEntity implements Serializable {

    /**
     * Every String field starts as an empty string and never null, and the int image ids start at
     * 0, so a card built with the no-arg constructor has no image resource.
     */
    private String userId = "";//用户id
    private String cardDeptName = "";//卡单位
    private String cardName = "";//卡名称
    private String cardNum = "";//卡号码
    /**
     * Either the local id or the network URL can describe the logo. getCards sets only the local
     * id and leaves the URL empty.
     */
    private int cardImgId = 0;//卡logo 本地
    private String cardImgUrl = "";//卡logo 网络
    private int cardBgImgId = 0;//卡片背景图 本地
    private String cardBgImgUrl = "";//卡片背景图 网络
    /**
     * The action labels default to an empty array rather than null, so code that loops over them
     * works on a default card.
     */
    private String[] cardActs = {};//卡片动作

    private String openUrl = "";//卡片跳转
    private boolean isRele = false;

    /**
     * Keeps all of the field defaults above: empty strings, zero image ids, an empty action array
     * and false.
     */
    public MineCardEntity() {
    }

    /**
     * Builds the list by reusing one set of local variables. Each card's block assigns them and
     * then copies them into a new entity, so each card only gets the values set before its own add
     * call.
     */
    public static List<MineCardEntity> getCards() {
        List<MineCardEntity> cards = new ArrayList<>();
        // userId, cardImgUrl, cardBgImgUrl and isRele are set here or left as they are. All six
        // cards share these same values: empty strings and false.
        String userId = "";
        String cardDeptName = "";
        String cardName = "";
        String cardNum = "";
        int cardImgId = 0;
        String cardImgUrl = "";
        int cardBgImgId = 0;
        String cardBgImgUrl = "";
        String[] cardActs = {};

        String openUrl = "";
        boolean isRele = false;

        cards.clear();

        //住房公积金
        cardDeptName = "南京市住房公积金管理中心";
        cardName = "住房公积金";
        cardNum = "888888888888888888";
        cardImgId = R.drawable.card_gongjijing;
        cardImgUrl = "";
        cardBgImgId = R.drawable.card_gongjijing_bg;
        cardBgImgUrl = "";
        // Each card gets a new array literal, so no two cards share an action array even though
        // the local variable is reused.
        cardActs = new String[]{"缴存明细", "公积金提取"};
        openUrl = "https://portal.example/api-gateway/interface/resources/lightapps/apps/accumulation_money/index.html";
        // The constructor stores the current local values. Later reassignments of the locals do
        // not change this card, because Strings are immutable and cardActs is pointed at a new
        // array rather than edited.
        cards.add(new MineCardEntity(userId, cardDeptName, cardName, cardNum, cardImgId, cardImgUrl, cardBgImgId, cardBgImgUrl, cardActs, openUrl, isRele));
        //社会保障
        cardDeptName = "南京市人力资源和社会保障局";
        cardName = "社会保障卡";
        cardNum = "888888888888888888";
        cardImgId = R.drawable.card_shebao;
        cardImgUrl = "";
        cardBgImgId = R.drawable.card_shebao_bg;
        cardBgImgUrl = "";
        cardActs = new String[]{"社保查询"};
        openUrl = "https://portal.example/api-gateway/interface/resources/lightapps/apps/social_security/index.html";
        cards.add(new MineCardEntity(userId, cardDeptName, cardName, cardNum, cardImgId, cardImgUrl, cardBgImgId, cardBgImgUrl, cardActs, openUrl, isRele));

        //交通卡
        cardDeptName = "南京市公安局";
        cardName = "交通卡";
        cardNum = "888888888888888888";
        cardImgId = R.drawable.card_transport;
        cardImgUrl = "";
        cardBgImgId = R.drawable.card_transport_bg;
        cardBgImgUrl = "";
        cardActs = new String[]{"余额查询", "乘车记录"};
        openUrl = "https://www.baidu.com/";
        cards.add(new MineCardEntity(userId, cardDeptName, cardName, cardNum, cardImgId, cardImgUrl, cardBgImgId, cardBgImgUrl, cardActs, openUrl, isRele));


        //驾驶证
        cardDeptName = "南京市公安局";
        cardName = "驾驶证";
        cardNum = "888888888888888888";
        cardImgId = R.drawable.card_driver;
        cardImgUrl = "";
        cardBgImgId = R.drawable.card_driver_bg;
        cardBgImgUrl = "";
        cardActs = new String[]{"交通违法缴款", "自助移车"};
        openUrl = "http://traffic.example/webapp/html5/index.html";
        cards.add(new MineCardEntity(userId, cardDeptName, cardName, cardNum, cardImgId, cardImgUrl, cardBgImgId, cardBgImgUrl, cardActs, openUrl, isRele));

        //护照
        cardDeptName = "南京市公安局";
        cardName = "护照";
        cardNum = "888888888888888888";
        cardImgId = R.drawable.card_passport;
        cardImgUrl = "";
        cardBgImgId = R.drawable.card_passport_bg;
        cardBgImgUrl = "";
        cardActs = new String[]{"出入境预约", "出入境办理进度查询"};
        openUrl = "https://www.baidu.com/";
        cards.add(new MineCardEntity(userId, cardDeptName, cardName, cardNum, cardImgId, cardImgUrl, cardBgImgId, cardBgImgUrl, cardActs, openUrl, isRele));

        //结婚证
        cardDeptName = "南京市民政局";
        cardName = "结婚证";
        cardNum = "888888888888888888";
        cardImgId = R.drawable.card_marry;
        cardImgUrl = "";
        cardBgImgId = R.drawable.card_marry_bg;
        cardBgImgUrl = "";
        cardActs = new String[]{"结婚登记预约", "领补婚姻证预约"};
        openUrl = "https://www.baidu.com/";
        cards.add(new MineCardEntity(userId, cardDeptName, cardName, cardNum, cardImgId, cardImgUrl, cardBgImgId, cardBgImgUrl, cardActs, openUrl, isRele));

        // Callers get a new ArrayList each time, so changes to it do not affect later calls.
        return cards;
    }

    /**
     * Returns the stored array itself, so a caller that writes into it changes this card's
     * actions.
     */
    public String[] getCardActs() {
        return cardActs;
    }

    /**
     * A drawable resource id, or 0 when the card has no local background image.
     */
    public int getCardBgImgId() {
        return cardBgImgId;
    }

    public String getCardBgImgUrl() {
        return cardBgImgUrl;
    }

    public String getCardDeptName() {
        return cardDeptName;
    }

    public int getCardImgId() {
        return cardImgId;
    }

    public String getCardImgUrl() {
        return cardImgUrl;
    }

    public String getCardName() {
        return cardName;
    }

    public String getOpenUrl() {
        return openUrl;
    }

    /**
     * False for every card that getCards builds.
     */
    public boolean isRele() {
        return isRele;
    }


    /**
     * Stores each argument as given with no null checks. The cardActs array is kept by reference,
     * so the caller's array and the card share it.
     */
    public MineCardEntity(String userId, String cardDeptName, String cardName, String cardNum, int cardImgId, String cardImgUrl, int cardBgImgId, String cardBgImgUrl, String[] cardActs, String openUrl, boolean isRele) {
        this.userId = userId;
        this.cardDeptName = cardDeptName;
        this.cardName = cardName;
        this.cardNum = cardNum;
        this.cardImgId = cardImgId;
        this.cardImgUrl = cardImgUrl;
        this.cardBgImgId = cardBgImgId;
        this.cardBgImgUrl = cardBgImgUrl;
        this.cardActs = cardActs;
        this.openUrl = openUrl;
        this.isRele = isRele;
    }

}
