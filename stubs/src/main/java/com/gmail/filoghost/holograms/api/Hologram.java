// Stand-in for HolographicDisplays' Hologram, only used as a type.
package com.gmail.filoghost.holograms.api;

public interface Hologram {
}
