// Stand-in for the game's LootParams: the level, parameters, luck and parameter set of one roll.
package net.minecraft.world.level.storage.loot;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.server.level.ServerLevel;

public record LootParams(ServerLevel level, Map<String, Object> parameters, float luck, String paramSet) {
    public static class Builder {
        private final ServerLevel level;
        private final Map<String, Object> parameters = new HashMap<>();
        private float luck;

        public Builder(ServerLevel level) {
            this.level = level;
        }

        public Builder m_287286_(String param, Object value) {
            parameters.put(param, value);
            return this;
        }

        public Builder m_287239_(float luck) {
            this.luck = luck;
            return this;
        }

        /**
         * The game throws when required parameters of the set are missing; this stub checks none.
         */
        public LootParams m_287235_(String paramSet) {
            return new LootParams(level, Map.copyOf(parameters), luck, paramSet);
        }
    }
}
