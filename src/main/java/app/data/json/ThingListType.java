/*
 * Gives Gson the full generic type so a JSON array deserializes into Thing objects.
 */
package app.data.json;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import valnotia.studios.awan.database.room.thing.Thing;

public final class ThingListType extends TypeToken<List<? extends Thing>> {}
