// Stand-in for Gravestone: one recorded death.
package de.maxhenkel.gravestone.corelib.death;

import java.util.UUID;

public record Death(UUID id) {
    public UUID getId() { return id; }
}
