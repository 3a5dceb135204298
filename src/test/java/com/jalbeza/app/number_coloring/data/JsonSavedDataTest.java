package com.jalbeza.app.number_coloring.data;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonWriter;
import org.junit.Test;

public class JsonSavedDataTest {

    /** Written as ColoringScreen.saveWork writes it, read as TemplatesScreen reads it. */
    @Test
    public void savedWorkKeepsItsTemplateFilesAndProgressThroughJson() {
        Template template = new TemplateBuilder().setTemplateKey("sample-house")
                .setTemplateUrl("http://server/house.png").setTemplateColoredUrl("http://server/house_color.png")
                .setTemplateThumbUrl("http://server/house_thumb.png").setTemplateDataUrl("http://server/house.json")
                .setTemplatePath("downloaded/Landscapes/house.png").setTemplateColoredPath("downloaded/Landscapes/house_color.png")
                .setTemplateDataPath("downloaded/Landscapes/house.json").setCategoriesData(CategoriesData.Landscapes)
                .isNewTemplate(true).createTemplate();
        JsonSavedData saved = new JsonSavedData();
        saved.setTemplate(template);
        saved.setCategoriesData(template.getCategoriesData());
        saved.setJsonPath("savedWorks/house_thumb_data.json");
        saved.setSavedTemplatePath("savedWorks/house_thumb_savedTemplate.png");
        saved.setThumbnailPath("savedWorks/house_thumb_thumb.png");
        saved.setActiveLabels(new boolean[] {false, true, true, false});
        saved.setDeltaTime(12.5f);
        saved.setWorkFinished(true);
        saved.setTemplateStarted(true);
        Json json = new Json();
        json.setOutputType(JsonWriter.OutputType.json);

        JsonSavedData read = new Json().fromJson(JsonSavedData.class, json.prettyPrint(saved));

        assertEquals("sample-house", read.getTemplate().getKey());
        assertEquals("http://server/house_thumb.png", read.getTemplate().getTemplateThumbUrl());
        assertEquals("downloaded/Landscapes/house.png", read.getTemplate().getTemplatePath());
        assertEquals("downloaded/Landscapes/house_color.png", read.getTemplate().getTemplateColoredPath());
        assertEquals("downloaded/Landscapes/house.json", read.getTemplate().getTemplateDataPath());
        assertEquals(CategoriesData.Landscapes, read.getTemplate().getCategoriesData());
        assertTrue(read.getTemplate().isNewTemplate());
        assertEquals(CategoriesData.Landscapes, read.getCategoriesData());
        assertEquals("savedWorks/house_thumb_data.json", read.getJsonPath());
        assertEquals("savedWorks/house_thumb_savedTemplate.png", read.getSavedTemplatePath());
        assertEquals("savedWorks/house_thumb_thumb.png", read.getThumbnailPath());
        assertArrayEquals(new boolean[] {false, true, true, false}, read.getActiveLabels());
        assertEquals(12.5f, read.getDeltaTime(), 0);
        assertTrue(read.isWorkFinished());
        assertTrue(read.isTemplateStarted());
    }
}
