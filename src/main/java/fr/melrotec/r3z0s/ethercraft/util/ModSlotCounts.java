/*
 * Keeps a fixed table from lowercase mod id strings to whole-number counts, filled once by a
 * static initializer when the class is first loaded. Callers read it through getSlotCount, which
 * turns any id missing from the table into 0. Lookups are exact and case-sensitive string matches,
 * so "AE2" and "ae2" are different keys.
 */
package fr.melrotec.r3z0s.ethercraft.util;

import java.util.HashMap;
import java.util.Map;

public class ModSlotCounts {

    /**
     * The map is a public, mutable HashMap, so code elsewhere can add or replace entries after
     * loading, and getSlotCount sees those changes. Iteration order is not the order of the put
     * calls below.
     */
    public static final Map<String, Integer> SLOT_COUNTS = new HashMap<>();

    static {
        // Each put replaces any earlier value for the same key, so if an id appeared twice, its
        // last line would win. Every stored value here is at least 1, so a result of 0 from
        // getSlotCount can only mean the id is absent.
        SLOT_COUNTS.put("actuallyadditions", 236);
        SLOT_COUNTS.put("advancedperipherals", 21);
        SLOT_COUNTS.put("ae2", 364);
        SLOT_COUNTS.put("ae2netanalyser", 2);
        SLOT_COUNTS.put("ae2things", 6);
        SLOT_COUNTS.put("ae2wtlib", 5);
        SLOT_COUNTS.put("aeinfinitybooster", 2);
        SLOT_COUNTS.put("amendments", 33);
        SLOT_COUNTS.put("angelring", 2);
        SLOT_COUNTS.put("apothic_enchanting", 49);
        SLOT_COUNTS.put("aquaculture", 123);
        SLOT_COUNTS.put("bhc", 29);
        SLOT_COUNTS.put("botanypots", 183);
        SLOT_COUNTS.put("botanypotstiers", 552);
        SLOT_COUNTS.put("wands", 9);
        SLOT_COUNTS.put("chickenchunks", 2);
        SLOT_COUNTS.put("chipped", 6987);
        SLOT_COUNTS.put("chisel", 2532);
        SLOT_COUNTS.put("comforts", 33);
        SLOT_COUNTS.put("computercraft", 24);
        SLOT_COUNTS.put("cookingforblockheads", 146);
        SLOT_COUNTS.put("crafting_on_a_stick", 9);
        SLOT_COUNTS.put("craftingstation", 2);
        SLOT_COUNTS.put("create", 752);
        SLOT_COUNTS.put("bellsandwhistles", 36);
        SLOT_COUNTS.put("create_mechanical_extruder", 2);
        SLOT_COUNTS.put("dankstorage", 15);
        SLOT_COUNTS.put("darkutils", 54);
        SLOT_COUNTS.put("draconicevolution", 184);
        SLOT_COUNTS.put("easy_mob_farm", 60);
        SLOT_COUNTS.put("easy_piglins", 2);
        SLOT_COUNTS.put("easy_villagers", 9);
        SLOT_COUNTS.put("elevatorid", 16);
        SLOT_COUNTS.put("enderio", 950);
        SLOT_COUNTS.put("enderstorage", 3);
        SLOT_COUNTS.put("ethercraft", 600);
        SLOT_COUNTS.put("everlastingabilities", 2);
        SLOT_COUNTS.put("farmersdelight", 216);
        SLOT_COUNTS.put("fluxnetworks", 11);
        SLOT_COUNTS.put("hammerlib", 8);
        SLOT_COUNTS.put("immersiveengineering", 665);
        SLOT_COUNTS.put("ironchest", 21);
        SLOT_COUNTS.put("ironfurnaces", 43);
        SLOT_COUNTS.put("irons_spellbooks", 221);
        SLOT_COUNTS.put("jumbofurnace", 2);
        SLOT_COUNTS.put("livingthings", 38);
        SLOT_COUNTS.put("lootr", 9);
        SLOT_COUNTS.put("mekanism", 399);
        SLOT_COUNTS.put("mekanismadditions", 296);
        SLOT_COUNTS.put("mekanismcovers", 2);
        SLOT_COUNTS.put("mekanismgenerators", 37);
        SLOT_COUNTS.put("mekanismtools", 72);
        SLOT_COUNTS.put("metalbarrels", 42);
        SLOT_COUNTS.put("minecraft", 1480);
        SLOT_COUNTS.put("mob_grinding_utils", 47);
        SLOT_COUNTS.put("naturescompass", 1);
        SLOT_COUNTS.put("nyctography", 1);
        SLOT_COUNTS.put("oritech", 329);
        SLOT_COUNTS.put("pigpen", 1);
        SLOT_COUNTS.put("portablemobs", 2);
        SLOT_COUNTS.put("rangedpumps", 1);
        SLOT_COUNTS.put("rechiseled", 1210);
        SLOT_COUNTS.put("rftoolsbase", 17);
        SLOT_COUNTS.put("rftoolsbuilder", 40);
        SLOT_COUNTS.put("rftoolspower", 21);
        SLOT_COUNTS.put("rftoolsstorage", 11);
        SLOT_COUNTS.put("rftoolsutility", 72);
        SLOT_COUNTS.put("runelic", 1);
        SLOT_COUNTS.put("securitycraft", 718);
        SLOT_COUNTS.put("simplylight", 160);
        SLOT_COUNTS.put("solarflux", 35);
        SLOT_COUNTS.put("sophisticatedbackpacks", 66);
        SLOT_COUNTS.put("sophisticatedcore", 1);
        SLOT_COUNTS.put("storagedrawers", 202);
        SLOT_COUNTS.put("supplementaries", 307);
        SLOT_COUNTS.put("tankstorage", 9);
        SLOT_COUNTS.put("tempad", 22);
        SLOT_COUNTS.put("trashcans", 4);
        SLOT_COUNTS.put("twilightforest", 788);
        SLOT_COUNTS.put("waystones", 48);
        SLOT_COUNTS.put("xycraft_machines", 104);
        SLOT_COUNTS.put("xycraft_override", 132);
        SLOT_COUNTS.put("xycraft_world", 324);
    }

    /**
     * Returns the stored count, or 0 when the id has no entry; for example "ae2" gives 364, while
     * "unknownmod" gives 0. A null id also gives 0, because HashMap accepts a null key and none is
     * stored.
     */
    public static int getSlotCount(String modId) {
        return SLOT_COUNTS.getOrDefault(modId, 0);
    }
}
