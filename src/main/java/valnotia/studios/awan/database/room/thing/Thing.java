/*
 * Holds one item as a mutable value object: a fixed local id, a server id, a description, a done
 * flag and a premium flag. Each field has a getter, and every field except the id has a setter.
 * The description is checked to be non-null both in the constructor and in its setter.
 */
package valnotia.studios.awan.database.room.thing;

import androidx.annotation.Keep;

import kotlin.jvm.internal.Intrinsics;

@Keep
public final class Thing {
    /**
     * Final and without a setter, so it keeps the value given to the constructor.
     */
    private final long id;
    private long serverId;
    private String description;
    private boolean isDone;
    private boolean isPremium;

    public Thing(long id, long serverId, String description, boolean isDone, boolean isPremium) {
        Intrinsics.checkNotNullParameter(description, "description");
        this.id = id;
        this.serverId = serverId;
        this.description = description;
        this.isDone = isDone;
        this.isPremium = isPremium;
    }

    public final String getDescription() {
        return description;
    }

    public final long getId() {
        return id;
    }

    public final long getServerId() {
        return serverId;
    }

    public final boolean isDone() {
        return isDone;
    }

    public final boolean isPremium() {
        return isPremium;
    }

    public final void setDescription(String description) {
        Intrinsics.checkNotNullParameter(description, "<set-?>");
        this.description = description;
    }

    public final void setDone(boolean isDone) {
        this.isDone = isDone;
    }

    public final void setPremium(boolean isPremium) {
        this.isPremium = isPremium;
    }

    public final void setServerId(long serverId) {
        this.serverId = serverId;
    }
}
