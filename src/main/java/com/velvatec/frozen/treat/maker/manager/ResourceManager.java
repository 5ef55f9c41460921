package com.velvatec.frozen.treat.maker.manager;

import com.velvatec.frozen.treat.maker.Game;

import org.andengine.engine.Engine;
import org.andengine.engine.camera.Camera;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePack;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackLoader;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackTextureRegionLibrary;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.exception.TexturePackParseException;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Singleton that hands the scenes the engine, the activity, the camera and the buffer manager,
 * and loads their images from the assets. prepareManager must run before the first scene is built.
 */
public class ResourceManager {

    private static final ResourceManager INSTANCE = new ResourceManager();

    public Engine engine;
    public Game activity;
    public Camera camera;
    public VertexBufferObjectManager vbom;

    public static ResourceManager getInstance() {
        return INSTANCE;
    }

    public static void prepareManager(Engine engine, Game activity, Camera camera, VertexBufferObjectManager vbom) {
        getInstance().engine = engine;
        getInstance().activity = activity;
        getInstance().camera = camera;
        getInstance().vbom = vbom;
    }

    /**
     * A region of the whole image, which must be width x height.
     */
    public TextureRegion getSimpleRegion(int width, int height, String assetPath) {
        BitmapTextureAtlas atlas = new BitmapTextureAtlas(engine.getTextureManager(), width, height);
        TextureRegion region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas, activity, assetPath, 0, 0);
        atlas.load();
        return region;
    }

    /**
     * Loads the TexturePacker sheet xmlName from folder and returns its regions with ids 0 to
     * tileCount - 1, in that order, as the tiles of one region. The int[] is not read.
     */
    public TiledTextureRegion getAnimatedRegion(String folder, String xmlName, int[] ids, int tileCount) {
        TexturePack texturePack;
        try {
            texturePack = new TexturePackLoader(activity.getAssets(), engine.getTextureManager()).loadFromAsset(folder + xmlName, folder);
        } catch (TexturePackParseException e) {
            throw new IllegalStateException("Cannot load " + folder + xmlName, e);
        }
        texturePack.loadTexture();
        TexturePackTextureRegionLibrary library = texturePack.getTexturePackTextureRegionLibrary();
        TextureRegion[] tiles = new TextureRegion[tileCount];
        for (int i = 0; i < tileCount; i++) {
            tiles[i] = library.get(i);
        }
        return new TiledTextureRegion(texturePack.getTexture(), tiles);
    }
}
