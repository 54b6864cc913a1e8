/*
 * Subclasses androidx FileProvider unchanged, giving the app its own provider class.
 */
package com.velrator.livestudent.logic;

import androidx.core.content.FileProvider;

public final class FileContentProvider extends FileProvider {
}
