// Stand-in for Minecraft's StatePropertiesPredicate: only what EtherCraft calls. Exact matches of property values.
package net.minecraft.advancements.critereon;

import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import net.minecraft.world.level.block.state.properties.Property;

public record StatePropertiesPredicate(List<PropertyMatcher> properties) {
    public record PropertyMatcher(String name, String value) {}

    public JsonObject toJson() {
        JsonObject json = new JsonObject();
        properties.forEach(p -> json.addProperty(p.name(), p.value()));
        return json;
    }

    public static class Builder {
        private final List<PropertyMatcher> matchers = new ArrayList<>();

        public static Builder properties() { return new Builder(); }

        public Builder hasProperty(Property<?> property, String value) {
            matchers.add(new PropertyMatcher(property.getName(), value));
            return this;
        }

        public Builder hasProperty(Property<Integer> property, int value) { return hasProperty(property, Integer.toString(value)); }

        public Builder hasProperty(Property<Boolean> property, boolean value) { return hasProperty(property, Boolean.toString(value)); }

        public Optional<StatePropertiesPredicate> build() { return Optional.of(new StatePropertiesPredicate(List.copyOf(matchers))); }
    }
}
