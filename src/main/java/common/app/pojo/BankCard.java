package common.app.pojo;

import java.util.List;

/**
 * Bank card list of user/bank/Lists, with one card.
 */
public class BankCard {
    public List<Card> list;

    /** One bank card, as sent to user/bank/Insert. */
    public static class Card {
        private String id;
        /** The bank's name. */
        private String name;
        private String bankcard;
        private int is_default;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getBankcard() {
            return bankcard;
        }

        public boolean isDefault() {
            return is_default == 1;
        }
    }
}
