// Stand-in for Minecraft: a named NBT map; toJson/fromJson keep it in the stand-in's save files.
package net.minecraft.nbt;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class CompoundTag implements Tag {
    private final Map<String, Object> values = new LinkedHashMap<>();

    public boolean m_128441_(String key) { return values.containsKey(key); }
    public boolean contains(String key) { return m_128441_(key); }
    /**
     * The type argument is ignored in this stub; Minecraft also checks the stored tag type.
     */
    public boolean contains(String key, int type) { return m_128441_(key); }
    public Set<String> getAllKeys() { return values.keySet(); }
    public boolean isEmpty() { return values.isEmpty(); }
    public void m_128473_(String key) { values.remove(key); }
    public void remove(String key) { m_128473_(key); }

    public void m_128405_(String key, int v) { values.put(key, v); }
    public void putInt(String key, int v) { m_128405_(key, v); }
    public void putLong(String key, long v) { values.put(key, v); }
    public void m_128350_(String key, float v) { values.put(key, v); }
    public void m_128347_(String key, double v) { values.put(key, v); }
    public void m_128379_(String key, boolean v) { values.put(key, v); }
    public void putBoolean(String key, boolean v) { m_128379_(key, v); }
    public void putString(String key, String v) { values.put(key, v); }
    /**
     * Returns the new tag in this stub; Minecraft returns the tag previously stored under the key.
     */
    public Tag put(String key, Tag tag) { values.put(key, tag); return tag; }

    private Number number(String key) { return values.get(key) instanceof Number n ? n : 0; }
    public int m_128451_(String key) { return number(key).intValue(); }
    public int getInt(String key) { return m_128451_(key); }
    public float m_128457_(String key) { return number(key).floatValue(); }
    public double getDouble(String key) { return number(key).doubleValue(); }
    public boolean getBoolean(String key) { return Boolean.TRUE.equals(values.get(key)); }
    public String getString(String key) { return values.get(key) instanceof String s ? s : ""; }
    /**
     * Reads a UUID string in this stub, where Minecraft stores UUIDs as int arrays.
     */
    public java.util.UUID getUUID(String key) { return java.util.UUID.fromString(getString(key)); }
    public CompoundTag getCompound(String key) { return values.get(key) instanceof CompoundTag c ? c : new CompoundTag(); }
    /**
     * The element type is ignored in this stub; Minecraft returns an empty list when a non-empty
     * list holds another type.
     */
    public ListTag getList(String key, int type) { return values.get(key) instanceof ListTag l ? l : new ListTag(); }

    @Override public CompoundTag copy() {
        CompoundTag c = new CompoundTag();
        values.forEach((k, v) -> c.values.put(k, v instanceof Tag t ? t.copy() : v));
        return c;
    }

    @Override public boolean equals(Object o) { return o instanceof CompoundTag c && c.values.equals(values); }
    @Override public int hashCode() { return values.hashCode(); }
    @Override public String toString() { return values.toString(); }

    // Typ-Präfix je Wert, damit int/float/... beim Lesen gleich bleiben
    public JsonObject toJson() {
        JsonObject o = new JsonObject();
        values.forEach((k, v) -> o.add(k, toJson(v)));
        return o;
    }

    private static JsonElement toJson(Object v) {
        JsonObject o = new JsonObject();
        if (v instanceof CompoundTag c) o.add("c", c.toJson());
        else if (v instanceof ListTag l) { JsonArray a = new JsonArray(); l.forEach(t -> a.add(toJson(t))); o.add("l", a); }
        else if (v instanceof Integer i) o.addProperty("i", i);
        else if (v instanceof Long i) o.addProperty("j", i);
        else if (v instanceof Float f) o.addProperty("f", f);
        else if (v instanceof Double d) o.addProperty("d", d);
        else if (v instanceof Boolean b) o.addProperty("b", b);
        else o.add("s", new JsonPrimitive(String.valueOf(v)));
        return o;
    }

    public static CompoundTag fromJson(JsonObject o) {
        CompoundTag c = new CompoundTag();
        o.entrySet().forEach(e -> c.values.put(e.getKey(), value(e.getValue().getAsJsonObject())));
        return c;
    }

    private static Object value(JsonObject o) {
        Map.Entry<String, JsonElement> e = o.entrySet().iterator().next();
        JsonElement v = e.getValue();
        return switch (e.getKey()) {
            case "c" -> fromJson(v.getAsJsonObject());
            case "l" -> { ListTag l = new ListTag(); v.getAsJsonArray().forEach(x -> l.add((Tag) value(x.getAsJsonObject()))); yield l; }
            case "i" -> v.getAsInt();
            case "j" -> v.getAsLong();
            case "f" -> v.getAsFloat();
            case "d" -> v.getAsDouble();
            case "b" -> v.getAsBoolean();
            default -> v.getAsString();
        };
    }
}
