// Stand-in for the host's data fixer library: a data type for upgrades (never needed here).
package com.mojang.datafixers.types;

public abstract class Type<A> {
}
