package common.app.pojo;

/**
 * Bank card list of user/bank/Lists, with one card.
 */
public class BankCard {

    /** One bank card, as sent to user/bank/Insert. */
    public static class Card {
    }
}
