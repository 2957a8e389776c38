/*
 * Mutable data holder with seven public fields, value-based equals and hashCode over all of them,
 * and a readable toString.
 */
package app.adapter;

public final class SignItem {
    public int day;
    public int beans;
    public int cardResId;
    public boolean today;
    public boolean clear;
    public boolean incomplete;
    public boolean check;

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof SignItem)) return false;

        SignItem that = (SignItem) other;
        if (this.day != that.day) return false;
        if (this.beans != that.beans) return false;
        if (this.cardResId != that.cardResId) return false;
        if (this.today != that.today) return false;
        if (this.clear != that.clear) return false;
        if (this.incomplete != that.incomplete) return false;
        return this.check == that.check;
    }

    @Override
    public final int hashCode() {
        // The fields are mutable, so changing one after the item is stored as a hash set element
        // or map key changes its hash, and the entry can no longer be found.
        int hash = this.day;
        hash = 31 * hash + this.beans;
        hash = 31 * hash + this.cardResId;
        // 1231 and 1237 are the values Boolean.hashCode gives for true and false. For example, day
        // 1 with every other number 0 and every flag false gives 925583489.
        hash = 31 * hash + (this.today ? 1231 : 1237);
        hash = 31 * hash + (this.clear ? 1231 : 1237);
        hash = 31 * hash + (this.incomplete ? 1231 : 1237);
        hash = 31 * hash + (this.check ? 1231 : 1237);
        return hash;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("SignItem(day=").append(this.day)
                .append(", beans=").append(this.beans)
                .append(", cardResId=").append(this.cardResId)
                .append(", today=").append(this.today)
                .append(", clear=").append(this.clear)
                .append(", incomplete=").append(this.incomplete)
                .append(", check=").append(this.check)
                .append(")");
        return sb.toString();
    }
}
