/*
 * Parsed things response: a version string and the things it lists.
 */
package app.data.server.model

import valnotia.studios.awan.database.room.thing.Thing

data class ServerThingResponse(val version: String, val things: List<Thing>)
