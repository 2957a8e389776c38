/*
 * Holds a card's resource id and an owned flag as a value: items are equal only when both fields
 * match. hashCode mixes the same two fields, so equal items hash alike.
 */
package app.adapter;

/**
 * A card entry: the card's resource id and whether the player owns it.
 */
public final class CardItem {
    public int cardResId;
    public boolean own;

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof CardItem)) {
            return false;
        }
        CardItem other = (CardItem) o;
        int otherResId = other.cardResId;
        if (this.cardResId != otherResId) {
            return false;
        }
        return own == other.own;
    }

    @Override
    public final int hashCode() {
        // The added constants match Boolean.hashCode. For example, id 5 and owned gives 5*31+1231
        // = 1386.
        return cardResId * 31 + (own ? 1231 : 1237);
    }

    @Override
    public final String toString() {
        return "CardItem(cardResId=" + cardResId + ", own=" + own + ")";
    }
}
