// Stand-in for AndEngine GLES1 (not on Maven Central): an entity with a position, scale, rotation,
// children and entity modifiers. Nothing is drawn.
package org.anddev.andengine.entity;

import java.util.ArrayList;

import org.anddev.andengine.entity.modifier.SingleValueSpanEntityModifier;

public class Entity {
	protected float mX;
	protected float mY;
	protected float mScale = 1;
	protected float mRotation;
	protected float mRotationCenterX;
	protected float mRotationCenterY;

	private Entity mParent;
	private final ArrayList<Entity> mChildren = new ArrayList<Entity>();
	private final ArrayList<SingleValueSpanEntityModifier> mEntityModifiers = new ArrayList<SingleValueSpanEntityModifier>();

	public Entity() {
	}

	public Entity(final float pX, final float pY) {
		this.mX = pX;
		this.mY = pY;
	}

	public float getX() {
		return this.mX;
	}

	public float getY() {
		return this.mY;
	}

	public void setPosition(final float pX, final float pY) {
		this.mX = pX;
		this.mY = pY;
	}

	public void setScale(final float pScale) {
		this.mScale = pScale;
	}

	public void setRotation(final float pRotation) {
		this.mRotation = pRotation;
	}

	public Entity getParent() {
		return this.mParent;
	}

	public Entity getChild(final int pIndex) {
		return this.mChildren.get(pIndex);
	}

	public int getChildCount() {
		return this.mChildren.size();
	}

	public void attachChild(final Entity pEntity) {
		this.mChildren.add(pEntity);
		pEntity.mParent = this;
	}

	/** Does nothing for null or for an entity that is not a child of this one. */
	public boolean detachChild(final Entity pEntity) {
		if (!this.mChildren.remove(pEntity)) {
			return false;
		}
		pEntity.mParent = null;
		return true;
	}

	public void registerEntityModifier(final SingleValueSpanEntityModifier pEntityModifier) {
		this.mEntityModifiers.add(pEntityModifier);
	}

	/** Moves this entity's modifiers on, dropping the finished ones, then updates the children. */
	protected void onUpdate(final float pSecondsElapsed) {
		// Unlike AndEngine, entities here hold no update handlers of their own; only Scene runs
		// handlers.
		for (int i = this.mEntityModifiers.size() - 1; i >= 0; i--) {
			if (this.mEntityModifiers.get(i).onUpdate(pSecondsElapsed, this)) {
				this.mEntityModifiers.remove(i);
			}
		}
		for (int i = 0; i < this.mChildren.size(); i++) {
			this.mChildren.get(i).onUpdate(pSecondsElapsed);
		}
	}
}
