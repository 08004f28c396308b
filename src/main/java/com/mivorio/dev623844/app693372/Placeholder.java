/*
 * An empty final class that declares no fields, methods or behaviour.
 */
package com.mivorio.dev623844.app693372;

public final class Placeholder {
}
