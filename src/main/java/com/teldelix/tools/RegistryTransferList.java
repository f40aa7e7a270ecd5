package com.teldelix.tools;

import java.util.Vector;

/**
 * List of RegistryTransfer entries. Every element is cast to RegistryTransfer.
 */
public class RegistryTransferList extends Vector {
}
