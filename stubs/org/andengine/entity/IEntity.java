// Stand-in for AndEngine (GLES2 branch): what a modifier may change on the item it runs on.
package org.andengine.entity;

public interface IEntity {

	void setX(float pX);

	void setY(float pY);

	void setPosition(float pX, float pY);

	void setRotation(float pRotation);

	void setScale(float pScale);

	void setAlpha(float pAlpha);
}
