// Stand-in for Mojang's Type: only what EtherCraft calls.
package com.mojang.datafixers.types;

public abstract class Type<A> {
}
