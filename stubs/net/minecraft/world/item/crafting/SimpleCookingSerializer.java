// Stand-in for Minecraft's SimpleCookingSerializer: only what EtherCraft calls.
package net.minecraft.world.item.crafting;

import com.google.gson.JsonObject;
import com.mojang.serialization.MapCodec;
import java.util.Locale;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.world.item.ItemStack;

public class SimpleCookingSerializer<T extends AbstractCookingRecipe> implements RecipeSerializer<T> {
    private final MapCodec<T> codec;

    public SimpleCookingSerializer(AbstractCookingRecipe.Factory<T> factory, int defaultCookingTime) {
        // The fields of the game's cooking recipe JSON, with its defaults.
        this.codec = new MapCodec<>() {
            @Override
            public T decode(JsonObject json) {
                // Category matches in any case here; the game's codec takes only the lowercase
                // name.
                return factory.create(
                        json.has("group") ? json.get("group").getAsString() : "",
                        json.has("category") ? CookingBookCategory.valueOf(json.get("category").getAsString().toUpperCase(Locale.ROOT)) : CookingBookCategory.MISC,
                        Ingredient.CODEC_NONEMPTY.decode(json.get("ingredient")),
                        ItemStack.CODEC.decode(json.get("result")),
                        json.has("experience") ? json.get("experience").getAsFloat() : 0.0F,
                        json.has("cookingtime") ? json.get("cookingtime").getAsInt() : defaultCookingTime);
            }
        };
    }

    @Override
    public MapCodec<T> codec() {
        return codec;
    }

    // Recipes are never sent: client and server share one JVM and one recipe manager.
    @Override
    public StreamCodec<RegistryFriendlyByteBuf, T> streamCodec() {
        throw new UnsupportedOperationException("The stand-in does not send recipes");
    }
}
