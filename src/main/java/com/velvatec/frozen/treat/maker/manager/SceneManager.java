/*
 * Keeps one shared registry of the game's scenes and moves the engine between them. Each create
 * method builds a new scene object, stores it in its field, lets it set itself up, then switches
 * to it by type. setScene(SceneType) maps the type to the stored field, and setScene(Scene) hands
 * that object to the engine taken from ResourceManager and records it as current. The getters
 * return the stored objects, which stay null until their create method has run and are replaced
 * each time it runs again.
 */
package com.velvatec.frozen.treat.maker.manager;

import com.velvatec.frozen.treat.maker.Game;
import com.velvatec.frozen.treat.maker.scene.CupSelection;
import com.velvatec.frozen.treat.maker.scene.DecoratingScene;
import com.velvatec.frozen.treat.maker.scene.MenuScene;
import com.velvatec.frozen.treat.maker.scene.MilkDecoration;
import com.velvatec.frozen.treat.maker.scene.MixtureScene;
import com.velvatec.frozen.treat.maker.scene.SelectionScene;
import com.velvatec.frozen.treat.maker.scene.SelectionSnowConeScene;
import com.velvatec.frozen.treat.maker.scene.ShakingScene;
import com.velvatec.frozen.treat.maker.scene.SnowInCup;
import com.velvatec.frozen.treat.maker.scene.SnowMachine;
import com.velvatec.frozen.treat.maker.scene.SplashScene;

import org.andengine.engine.Engine;
import org.andengine.entity.scene.Scene;
import org.andengine.ui.IGameInterface;

public class SceneManager {

    /**
     * Names the scenes that setScene(SceneType) can switch to; all but SCENE_SOUP_MAKING and
     * SCENE_BOWL_SELECTION map to a stored field there.
     */
    public enum SceneType {
        SCENE_SPLASH,
        shakingscene,
        milkdecoration,
        SCENE_MENU_SCENE,
        SCENE_SELECTION_SNOW_CONE,
        SCENE_SNOW_MACHINE,
        SCENE_CUP_SELECTION,
        SCENE_SNOW_IN_CUP,
        SCENE_SOUP_MAKING,
        SCENE_BOWL_SELECTION,
        SCENE_DECORATING1,
        selectscene,
        mixtureScene;
    }

    private static SceneManager INSTANCE;
    /**
     * The Scene most recently passed to setScene(Scene), whatever its type.
     */
    private Scene currentScene;
    /**
     * Set by setScene(SceneType), through which every create method switches.
     */
    private SceneType currentSceneType = SceneType.SCENE_SPLASH;
    /**
     * Read again from ResourceManager on every setScene(Scene) call, so it follows whatever engine
     * that manager holds at the time.
     */
    private Engine engine;
    private Game activity;

    private SplashScene splashScene;
    public MenuScene menuScene;
    public SelectionScene selectionScene;
    private MixtureScene mixtureScene;
    private ShakingScene shakingScene;
    private MilkDecoration milkdecoration;
    public SelectionSnowConeScene selectionSnowCone;
    private SnowMachine snowMachine;
    private CupSelection cupSelection;
    private SnowInCup snowInCup;
    private DecoratingScene decoratingScene1;

    /**
     * Lazy creation: the first caller makes the instance, and every later caller gets the same
     * one.
     */
    public static SceneManager getInstance() {
        return INSTANCE == null ? (INSTANCE = new SceneManager()) : INSTANCE;
    }

    public Scene getCurrentScene() {
        return currentScene;
    }

    public SceneType getCurSceneType() {
        return currentSceneType;
    }

    /**
     * Does not touch currentSceneType, so a caller that uses this overload directly leaves
     * getCurSceneType reporting the previous type.
     */
    public void setScene(Scene scene) {
        engine = ResourceManager.getInstance().engine;
        engine.setScene(scene);
        currentScene = scene;
    }

    /**
     * Switches to a scene that was already built and stored. Each field is passed as it is, so the
     * matching create method must have run first. SCENE_SOUP_MAKING and SCENE_BOWL_SELECTION have
     * no case and fall into the default, which switches nothing.
     */
    public void setScene(final SceneType sceneType) {

        // The type is recorded before the switch, so an unmapped type such as SCENE_BOWL_SELECTION
        // becomes the reported type while the displayed scene stays unchanged.
        currentSceneType = sceneType;
        switch (sceneType) {
            case SCENE_SPLASH:
                setScene(splashScene);
                break;
            case shakingscene:
                setScene(shakingScene);
                break;
            case milkdecoration:
                setScene(milkdecoration);
                break;
            case SCENE_MENU_SCENE:
                setScene(menuScene);
                break;
            case SCENE_SELECTION_SNOW_CONE:
                setScene(selectionSnowCone);
                break;
            case SCENE_SNOW_MACHINE:
                setScene(snowMachine);
                break;
            case SCENE_CUP_SELECTION:
                setScene(cupSelection);
                break;
            case SCENE_SNOW_IN_CUP:
                setScene(snowInCup);
                break;
            case SCENE_DECORATING1:
                setScene(decoratingScene1);
                break;
            case selectscene:
                setScene(selectionScene);
                break;
            case mixtureScene:
                setScene(mixtureScene);
                break;

            default:
                break;
        }
    }

    public void createGameResources() {}



    /**
     * Builds the first scene, makes it current, then reports it to the engine's scene-creation
     * callback, which gets the same object already set on the engine.
     */
    public void createSplashScene(IGameInterface.OnCreateSceneCallback pOnCreateResourcesCallback) {

        splashScene = new SplashScene();
        splashScene.createScene();
        setScene(SceneType.SCENE_SPLASH);
        pOnCreateResourcesCallback.onCreateSceneFinished(splashScene);
    }

    /**
     * Each call makes a new MenuScene, so any earlier one is no longer held here; the returned
     * object is already the current scene.
     */
    public Scene createMenuScene() {
        menuScene = new MenuScene();
        menuScene.createMenuScene();
        setScene(SceneType.SCENE_MENU_SCENE);

        return menuScene;
    }


    public MenuScene getMenuInstance() {
        return menuScene;
    }


    // selection Scene
    


    public Scene createSelectscene() {
        // Same build, set-up and switch order as the other create methods: the field is assigned
        // before setScene(SceneType.selectscene) reads it, so the switch sees the new scene.
        selectionScene = new SelectionScene();
        selectionScene.createSelectionscene();
        setScene(SceneType.selectscene);
        return selectionScene;
    }

    public SelectionScene getselectionscene() {
        return selectionScene;
    }



    // mixture scene
    


    public Scene createMixtureScene() {
        // Assigned before the switch so that setScene(SceneType.mixtureScene) shows this new
        // object rather than an older or null field.
        mixtureScene = new MixtureScene();
        mixtureScene.createMixtureScene();
        setScene(SceneType.mixtureScene);
        return mixtureScene;
    }

    public MixtureScene getMixtureScene() {
        return mixtureScene;
    }

    // shaking  scene 
    


    public Scene createshakingscene() {
        // createShakingScene runs before the switch, so the scene is fully set up when it becomes
        // current.
        shakingScene = new ShakingScene();
        shakingScene.createShakingScene();
        setScene(SceneType.shakingscene);
        return shakingScene;
    }



    public ShakingScene getshakingscene() {
        return shakingScene;
    }



    // milk decoration scene
    



    public Scene createmilkdecoration() {
        // Replaces any earlier MilkDecoration; from now on the getter below returns this one.
        milkdecoration = new MilkDecoration();
        milkdecoration.createMilkDecoration();
        setScene(SceneType.milkdecoration);
        return milkdecoration;
    }

    public MilkDecoration getmilkDecoration() {
        return milkdecoration;
    }
    
      // Selection scene
    


    public Scene createSelectionSnowConeScene() {
        // The built scene is also kept in a public field, so other code can read selectionSnowCone
        // directly as well as through the getter.
        selectionSnowCone = new SelectionSnowConeScene();
        selectionSnowCone.createSelectionSnowConeScene();
        setScene(SceneType.SCENE_SELECTION_SNOW_CONE);
        return selectionSnowCone;
    }

    public SelectionSnowConeScene getSelectionSnowConeInstance() {
        return selectionSnowCone;
    }

    // snow machine scene
    


    public Scene createSnowMachineScene() {
        snowMachine = new SnowMachine();
        snowMachine.createSnowMachine();
        setScene(SceneType.SCENE_SNOW_MACHINE);
        return snowMachine;
    }

    /**
     * Returns null if createSnowMachineScene has not run yet.
     */
    public SnowMachine getSnowMachineInstance() {
        return snowMachine;
    }

    // Cup Selection scene
    


    public Scene createCupSelectionScene() {
        cupSelection = new CupSelection();
        cupSelection.createCupSelection();
        setScene(SceneType.SCENE_CUP_SELECTION);
        return cupSelection;
    }

    public CupSelection getCupSelectionInstance() {
        return cupSelection;
    }
    
     //  Snow In Cup Scene
    


    public Scene createSnowInCup() {
        // Called from each cup's touch handler in CupSelection, so every press there builds a
        // fresh SnowInCup and makes it current.
        snowInCup = new SnowInCup();
        snowInCup.createSnowInCupScene();
        setScene(SceneType.SCENE_SNOW_IN_CUP);
        return snowInCup;
    }

    public SnowInCup getSnowInCupInstance() {
        return snowInCup;
    }

    

     //  Decorating scene
    


    public Scene createDecoratingScene() {
        // Stored as decoratingScene1, the field that setScene maps SCENE_DECORATING1 to.
        decoratingScene1 = new DecoratingScene();
        decoratingScene1.createDecoratingScene();
        setScene(SceneType.SCENE_DECORATING1);
        return decoratingScene1;
    }



    public DecoratingScene getDecoratingInstance() {
        return decoratingScene1;
    }


   

}
