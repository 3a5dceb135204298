package com.jalbeza.app.number_coloring.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class TemplateBuilderTest {

    @Test
    public void everyFieldReachesItsOwnTemplateField() {
        Template t = new TemplateBuilder()
                .setTemplateKey("key")
                .setTemplatePath("path").setTemplateUrl("url")
                .setTemplateColoredPath("coloredPath").setTemplateColoredUrl("coloredUrl")
                .setTemplateDataPath("dataPath").setTemplateDataUrl("dataUrl")
                .setTemplateThumbPath("thumbPath").setTemplateThumbUrl("thumbUrl")
                .setSavedDataPath("saved")
                .setTemplateLock(true).setTemplateLockByAdrewards(false).isNewTemplate(true)
                .setUnlockValue(3).setAdUrl("adUrl").setAdPackage("adPackage")
                .createTemplate();

        assertEquals("key", t.getKey());
        assertEquals("path", t.getTemplatePath());
        assertEquals("url", t.getTemplateUrl());
        assertEquals("coloredPath", t.getTemplateColoredPath());
        assertEquals("coloredUrl", t.getTemplateColoredUrl());
        assertEquals("dataPath", t.getTemplateDataPath());
        assertEquals("dataUrl", t.getTemplateDataUrl());
        assertEquals("thumbPath", t.getTemplateThumbPath());
        assertEquals("thumbUrl", t.getTemplateThumbUrl());
        assertEquals("saved", t.getSavedDataPath());
        assertTrue(t.isTemplateLocked());
        assertFalse(t.isTemplateLockedByAdrewards());
        assertTrue(t.isNewTemplate());
        assertEquals(3, t.getUnlockValue());
        assertEquals("adUrl", t.getAdUrl());
        assertEquals("adPackage", t.getAdPackage());
    }
}
