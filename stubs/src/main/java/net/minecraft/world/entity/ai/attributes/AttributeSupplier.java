// Stand-in for Minecraft: the base attribute values of an entity type.
package net.minecraft.world.entity.ai.attributes;

import java.util.HashMap;
import java.util.Map;

/**
 * An attribute missing from the supplier gives its default here, whereas Minecraft's supplier
 * throws.
 */
public class AttributeSupplier {
    private final Map<Attribute, Double> values;

    private AttributeSupplier(Map<Attribute, Double> values) { this.values = values; }

    public double getValue(Attribute attribute) { return values.getOrDefault(attribute, attribute.defaultValue()); }

    public static Builder builder() { return new Builder(); }

    public static class Builder {
        private final Map<Attribute, Double> values = new HashMap<>();

        public Builder m_22268_(Attribute attribute, double value) { values.put(attribute, value); return this; }
        public Builder add(Attribute attribute, double value) { return m_22268_(attribute, value); }
        public Builder m_22266_(Attribute attribute) { return m_22268_(attribute, attribute.defaultValue()); }
        public Builder add(Attribute attribute) { return m_22266_(attribute); }
        public AttributeSupplier build() { return new AttributeSupplier(new HashMap<>(values)); }
    }
}
