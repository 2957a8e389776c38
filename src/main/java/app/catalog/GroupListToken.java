package app.catalog;

import com.alrotia.crossstitch.model.Group;

import java.util.List;

import com.google.gson.reflect.TypeToken;

// Captures the generic type List<? extends Group>.
public final class GroupListToken extends TypeToken<List<? extends Group>> {
    /**
     * Subclassing keeps List<? extends Group> in the class signature at runtime.
     */
    public GroupListToken() {
    }
}
