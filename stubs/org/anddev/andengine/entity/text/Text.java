// Stand-in for AndEngine GLES1 (not on Maven Central): a text entity; the project only declares one.
package org.anddev.andengine.entity.text;

import org.anddev.andengine.entity.Entity;

public class Text extends Entity {
}
