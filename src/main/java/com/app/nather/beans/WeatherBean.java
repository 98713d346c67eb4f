/*
 * Mirrors a nested weather reply as static nested classes, one per JSON object level: the root
 * holds reason and result, Result holds data, and Data splits into realtime weather and air
 * quality. There are no setters, so the fields are filled only by reflection, such as a JSON
 * parser, and any level left unfilled stays null. Values are kept as strings, so temperature,
 * humidity and the PM2.5 figure need parsing before arithmetic.
 */
package com.app.nather.beans;

/**
 * Weather of a city: result.data.realtime.weather and result.data.pm25.pm25.
 */
public class WeatherBean {
    private String reason;
    private Result result;

    public String getReason() {
        return reason;
    }

    public Result getResult() {
        return result;
    }

    public static class Result {
        private Data data;

        public Data getData() {
            return data;
        }
    }

    public static class Data {
        private Realtime realtime;
        private Pm25 pm25;

        public Realtime getRealtime() {
            return realtime;
        }

        public Pm25 getPm25() {
            return pm25;
        }
    }

    public static class Realtime {
        private Weather weather;

        public Weather getWeather() {
            return weather;
        }
    }

    public static class Weather {
        private String temperature;
        private String humidity;
        private String info;

        public String getTemperature() {
            return temperature;
        }

        public String getHumidity() {
            return humidity;
        }

        public String getInfo() {
            return info;
        }
    }

    public static class Pm25 {
        /**
         * A second pm25 level: the object under Data.pm25 wraps another pm25 object whose own pm25
         * string is the reading, reached by getData().getPm25().getPm25().getPm25().
         */
        private PmInfo pm25;

        public PmInfo getPm25() {
            return pm25;
        }
    }

    public static class PmInfo {
        private String pm25;
        private String quality;

        public String getPm25() {
            return pm25;
        }

        public String getQuality() {
            return quality;
        }
    }
}
