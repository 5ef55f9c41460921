// Stand-in for AndEngine's TexturePacker extension: reads a pack's XML from the assets, in
// TexturePacker's AndEngine layout: <texture file=".." width=".." height=".."> holding one
// <textureregion id=".." x=".." y=".." width=".." height=".."/> per region.
package org.andengine.extension.texturepacker.opengl.texture.util.texturepacker;

import android.content.res.AssetManager;

import java.io.IOException;
import java.io.InputStream;

import javax.xml.parsers.SAXParserFactory;

import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.exception.TexturePackParseException;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.region.TextureRegion;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class TexturePackLoader {

	private final AssetManager mAssetManager;
	private final TextureManager mTextureManager;

	public TexturePackLoader(final AssetManager pAssetManager, final TextureManager pTextureManager) {
		mAssetManager = pAssetManager;
		mTextureManager = pTextureManager;
	}

	/** pAssetBasePath is the folder that the texture's file is named in. */
	public TexturePack loadFromAsset(final String pAssetPath, final String pAssetBasePath) throws TexturePackParseException {
		final TexturePackTextureRegionLibrary library = new TexturePackTextureRegionLibrary();
		final BitmapTextureAtlas[] texture = new BitmapTextureAtlas[1];
		try {
			final InputStream in = mAssetManager.open(pAssetPath);
			try {
				SAXParserFactory.newInstance().newSAXParser().parse(in, new DefaultHandler() {
					@Override
					public void startElement(final String pUri, final String pLocalName, final String pQName, final Attributes pAttributes) throws SAXException {
						if (pQName.equals("texture")) {
							try {
								// Here the image is only opened and closed to check that it can be
								// read; AndEngine's loader decodes it onto the texture.
								mAssetManager.open(pAssetBasePath + pAttributes.getValue("file")).close();
							} catch (final IOException e) {
								throw new SAXException(e);
							}
							texture[0] = new BitmapTextureAtlas(mTextureManager, Integer.parseInt(pAttributes.getValue("width")), Integer.parseInt(pAttributes.getValue("height")));
						} else if (pQName.equals("textureregion")) {
							// Only id, x, y, width and height are read here; AndEngine's parser
							// also reads rotation and trim attributes into
							// TexturePackerTextureRegion objects.
							library.put(Integer.parseInt(pAttributes.getValue("id")), new TextureRegion(texture[0], Integer.parseInt(pAttributes.getValue("x")), Integer.parseInt(pAttributes.getValue("y")),
									Integer.parseInt(pAttributes.getValue("width")), Integer.parseInt(pAttributes.getValue("height"))));
						}
					}
				});
			} finally {
				in.close();
			}
		} catch (final Exception e) {
			throw new TexturePackParseException(e);
		}
		return new TexturePack(texture[0], library);
	}
}
