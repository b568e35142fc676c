-- Schedule database bundled with the app as src/main/assets/db.mp3 (DatabaseHelper.ASSETS_DATABASE_NAME).
-- Build: rm -f src/main/assets/db.mp3 && sqlite3 src/main/assets/db.mp3 < src/main/sql/db.sql
--
-- Tables and columns are the ones the Domain entities map (ORMLite): stops are referred to by
-- BusStop.externalId; booleans are 0/1; dates are TEXT 'yyyy-MM-dd HH:mm:ss.SSSSSS' (local time).
-- Times are minutes of the service day, which starts at 03:00: 00:10 is 1450, not 10.
-- Weekdays are day digits, 1 Monday .. 7 Sunday. user_version equals DatabaseHelper.DATABASE_VERSION.
-- The town (Новоречинск) and everything in it is made up.

PRAGMA user_version = 3;
BEGIN;

CREATE TABLE BusStop (id INTEGER PRIMARY KEY AUTOINCREMENT, externalId INTEGER, name TEXT, description TEXT,
    lat REAL, lon REAL, isFavorite INTEGER, objectId TEXT, cityCode TEXT, typeCode TEXT);
CREATE TABLE Route (id INTEGER PRIMARY KEY AUTOINCREMENT, externalId TEXT, name TEXT, routeType INTEGER,
    isFavorite INTEGER);
CREATE TABLE RouteDirection (id INTEGER PRIMARY KEY AUTOINCREMENT, routeId INTEGER, name TEXT,
    directionType INTEGER, isMajor INTEGER, objectId TEXT, externalId TEXT);
CREATE TABLE RoutePoint (id INTEGER PRIMARY KEY AUTOINCREMENT, busStopId INTEGER, "order" INTEGER,
    timeDistance INTEGER, routeDirectionId INTEGER, name TEXT);
CREATE TABLE Trip (id INTEGER PRIMARY KEY AUTOINCREMENT, schedule TEXT, weekDays TEXT, comment TEXT,
    routeDirectionId INTEGER);
CREATE TABLE TripTime (id INTEGER PRIMARY KEY AUTOINCREMENT, time INTEGER, routePointId INTEGER, tripId INTEGER);
CREATE TABLE Transition (id INTEGER PRIMARY KEY AUTOINCREMENT, busStopFromId INTEGER, busStopToId INTEGER,
    timeDuration REAL, distance INTEGER, objectId TEXT);
CREATE TABLE RouteLine (id INTEGER PRIMARY KEY AUTOINCREMENT, busStopFromId INTEGER, busStopToId INTEGER,
    mapLine TEXT, objectId TEXT);
CREATE TABLE FactoryCalendar (id INTEGER PRIMARY KEY AUTOINCREMENT, date TEXT, isHoliday INTEGER, description TEXT);
CREATE TABLE FindRouteHistory (id INTEGER PRIMARY KEY AUTOINCREMENT, busStopFromName TEXT, busStopToName TEXT);
CREATE TABLE City (id INTEGER PRIMARY KEY AUTOINCREMENT, code TEXT, name TEXT);

CREATE INDEX busstop_externalId_idx ON BusStop (externalId);
CREATE INDEX route_externalId_idx ON Route (externalId);
CREATE INDEX routedirection_routeId_idx ON RouteDirection (routeId);
CREATE INDEX routepoint_busStopId_idx ON RoutePoint (busStopId);
CREATE INDEX routepoint_routeDirectionId_idx ON RoutePoint (routeDirectionId);
CREATE INDEX trip_routeDirectionId_idx ON Trip (routeDirectionId);
CREATE INDEX triptime_routePointId_idx ON TripTime (routePointId);
CREATE INDEX triptime_tripId_idx ON TripTime (tripId);
CREATE INDEX transition_busStopFromId_idx ON Transition (busStopFromId);
CREATE INDEX transition_busStopToId_idx ON Transition (busStopToId);
CREATE INDEX RouteLine_busStopFromId_idx ON RouteLine (busStopFromId);
CREATE INDEX RouteLine_busStopToId_idx ON RouteLine (busStopToId);
CREATE INDEX factorycalendar_date_idx ON FactoryCalendar (date);
CREATE INDEX FindRouteHistory_busStopFromName_idx ON FindRouteHistory (busStopFromName);
CREATE INDEX FindRouteHistory_busStopToName_idx ON FindRouteHistory (busStopToName);

INSERT INTO City (code, name) VALUES ('NOVORECHINSK', 'Новоречинск');

-- Stops. Центральный рынок (104) and Улица Торговая (114) are about 190 m apart: the walk.
INSERT INTO BusStop (externalId, name, description, lat, lon, isFavorite, cityCode) VALUES
    (101, 'Железнодорожный вокзал', 'Привокзальная площадь',             56.8400, 41.3500, 0, 'NOVORECHINSK'),
    (102, 'Почтамт',                'проспект Мира, 14',                 56.8402, 41.3620, 0, 'NOVORECHINSK'),
    (103, 'Площадь Победы',         'центр города, у фонтана',           56.8405, 41.3750, 0, 'NOVORECHINSK'),
    (104, 'Центральный рынок',      'проспект Мира, у крытого рынка',    56.8403, 41.3880, 0, 'NOVORECHINSK'),
    (105, 'Городская больница',     'улица Пирогова, главный вход',      56.8398, 41.4010, 0, 'NOVORECHINSK'),
    (106, 'Завод «Прогресс»',       'у проходной',                       56.8395, 41.4150, 0, 'NOVORECHINSK'),
    (107, 'Улица Садовая',          'у сквера Строителей',               56.8340, 41.3740, 0, 'NOVORECHINSK'),
    (108, 'Речной порт',            'набережная, у пристани',            56.8280, 41.3730, 0, 'NOVORECHINSK'),
    (109, 'Школа № 5',              'улица Школьная',                    56.8470, 41.3760, 0, 'NOVORECHINSK'),
    (110, 'Микрорайон Солнечный',   'конечная, у магазина «Берёзка»',    56.8540, 41.3790, 0, 'NOVORECHINSK'),
    (111, 'Заречье',                'конечная, посёлок Заречье',         56.8200, 41.3980, 0, 'NOVORECHINSK'),
    (112, 'Новый мост',             'у въезда на мост',                  56.8270, 41.3950, 0, 'NOVORECHINSK'),
    (113, 'Улица Речная',           'у лодочной станции',                56.8265, 41.3840, 0, 'NOVORECHINSK'),
    (114, 'Улица Торговая',         'у торгового центра «Радуга»',       56.8388, 41.3895, 0, 'NOVORECHINSK'),
    (115, 'Кинотеатр «Октябрь»',    'улица Торговая, 30',                56.8330, 41.3930, 0, 'NOVORECHINSK');

-- Routes: type 0 bus, 1 trolleybus. externalId is the update service's key.
INSERT INTO Route (id, externalId, name, routeType, isFavorite) VALUES
    (1, 'avtob_1', '1', 0, 0),
    (2, 'avtob_2', '2', 0, 0),
    (3, 'avtob_3', '3', 0, 0),
    (4, 'trol_1',  '1', 1, 0),
    (5, 'trol_2',  '2', 1, 0);

-- Route r has the forward direction 2r-1 (directionType 0) and the back direction 2r (1).
INSERT INTO RouteDirection (id, routeId, name, directionType, isMajor) VALUES
    (1,  1, 'Железнодорожный вокзал — Завод «Прогресс»', 0, 1),
    (2,  1, 'Завод «Прогресс» — Железнодорожный вокзал', 1, 1),
    (3,  2, 'Речной порт — Микрорайон Солнечный', 0, 1),
    (4,  2, 'Микрорайон Солнечный — Речной порт', 1, 1),
    (5,  3, 'Речной порт — Заречье', 0, 1),
    (6,  3, 'Заречье — Речной порт', 1, 1),
    (7,  4, 'Железнодорожный вокзал — Городская больница', 0, 1),
    (8,  4, 'Городская больница — Железнодорожный вокзал', 1, 1),
    (9,  5, 'Улица Торговая — Заречье', 0, 1),
    (10, 5, 'Заречье — Улица Торговая', 1, 1);

-- Stops of each route in forward order with the minutes from the first stop; the back
-- direction runs the same stops in reverse. Площадь Победы (103) is shared by bus 1, bus 2 and
-- trolleybus 1; Речной порт (108) by buses 2 and 3; Новый мост and Заречье by bus 3 and trolleybus 2.
CREATE TEMP TABLE line (route INTEGER, ord INTEGER, stop INTEGER, minute INTEGER);
INSERT INTO line VALUES
    (1, 1, 101, 0), (1, 2, 102, 3), (1, 3, 103, 6), (1, 4, 104, 9), (1, 5, 105, 12), (1, 6, 106, 16),
    (2, 1, 108, 0), (2, 2, 107, 4), (2, 3, 103, 8), (2, 4, 109, 11), (2, 5, 110, 15),
    (3, 1, 108, 0), (3, 2, 113, 5), (3, 3, 112, 9), (3, 4, 111, 13),
    (4, 1, 101, 0), (4, 2, 102, 3), (4, 3, 103, 7), (4, 4, 104, 10), (4, 5, 105, 13),
    (5, 1, 114, 0), (5, 2, 115, 3), (5, 3, 112, 7), (5, 4, 111, 11);

INSERT INTO RoutePoint (busStopId, "order", timeDistance, routeDirectionId, name)
SELECT stop, ord, minute, direction, name FROM (
    SELECT l.stop, l.ord, l.minute, 2 * l.route - 1 AS direction, s.name
    FROM line l JOIN BusStop s ON s.externalId = l.stop
    UNION ALL
    SELECT l.stop, m.n + 1 - l.ord, m.total - l.minute, 2 * l.route, s.name
    FROM line l JOIN BusStop s ON s.externalId = l.stop
    JOIN (SELECT route, max(ord) AS n, max(minute) AS total FROM line GROUP BY route) m ON m.route = l.route)
ORDER BY direction, ord;

-- Trips: one every `step` minutes from `first` to `last` departure at the first stop. A trip
-- with `lastOrd` ends early at that stop. Each direction has either weekday (12345) and weekend
-- (67) trips or everyday (1234567) trips.
CREATE TEMP TABLE plan (direction INTEGER, weekDays TEXT, first INTEGER, last INTEGER, step INTEGER,
    comment TEXT, lastOrd INTEGER);
INSERT INTO plan VALUES
    (1,  '12345',   330, 1410, 20, NULL, NULL),
    (1,  '12345',  1430, 1430,  1, 'Укороченный рейс: до остановки «Центральный рынок»', 4),
    (1,  '12345',  1450, 1450,  1, NULL, NULL),
    (1,  '67',      360, 1380, 30, NULL, NULL),
    (2,  '12345',   340, 1420, 20, NULL, NULL),
    (2,  '67',      370, 1390, 30, NULL, NULL),
    (3,  '12345',   345, 1365, 30, NULL, NULL),
    (3,  '12345',   420, 1020, 120, 'Низкопольный автобус', NULL),
    (3,  '67',      390, 1350, 40, NULL, NULL),
    (4,  '12345',   355, 1375, 30, NULL, NULL),
    (4,  '12345',   430, 1030, 120, 'Низкопольный автобус', NULL),
    (4,  '67',      400, 1360, 40, NULL, NULL),
    (5,  '12345',   360, 1320, 40, NULL, NULL),
    (5,  '67',      420, 1260, 60, NULL, NULL),
    (6,  '12345',   380, 1340, 40, NULL, NULL),
    (6,  '67',      440, 1280, 60, NULL, NULL),
    (7,  '12345',   320, 1400, 15, NULL, NULL),
    (7,  '12345',  1425, 1425,  1, 'В депо: до остановки «Площадь Победы»', 3),
    (7,  '67',      350, 1375, 25, NULL, NULL),
    (8,  '12345',   330, 1410, 15, NULL, NULL),
    (8,  '67',      360, 1385, 25, NULL, NULL),
    (9,  '1234567', 335, 1385, 25, NULL, NULL),
    (10, '1234567', 345, 1395, 25, NULL, NULL);

CREATE TEMP TABLE departure AS
WITH RECURSIVE d (direction, weekDays, start, last, step, comment, lastOrd) AS (
    SELECT direction, weekDays, first, last, step, comment, lastOrd FROM plan
    UNION ALL
    SELECT direction, weekDays, start + step, last, step, comment, lastOrd FROM d WHERE start + step <= last)
SELECT row_number() OVER (ORDER BY direction, weekDays, start) AS tripId, * FROM d;

INSERT INTO Trip (id, weekDays, comment, routeDirectionId)
SELECT tripId, weekDays, comment, direction FROM departure ORDER BY tripId;

INSERT INTO TripTime (time, routePointId, tripId)
SELECT d.start + rp.timeDistance, rp.id, d.tripId
FROM departure d JOIN RoutePoint rp ON rp.routeDirectionId = d.direction
WHERE d.lastOrd IS NULL OR rp."order" <= d.lastOrd
ORDER BY d.tripId, rp."order";

-- Trip.schedule as the update service sends it: {"<point order>":<minutes>,...}
UPDATE Trip SET schedule = (
    SELECT '{' || group_concat('"' || ord || '":' || time, ',') || '}' FROM (
        SELECT rp."order" AS ord, tt.time FROM TripTime tt JOIN RoutePoint rp ON rp.id = tt.routePointId
        WHERE tt.tripId = Trip.id ORDER BY rp."order"));

-- Map lines between consecutive stops ("lat,lon;" points, each line ending with ';').
INSERT INTO RouteLine (busStopFromId, busStopToId, mapLine, objectId)
SELECT DISTINCT a.busStopId, b.busStopId,
    printf('%.4f,%.4f;%.4f,%.4f;', sa.lat, sa.lon, sb.lat, sb.lon),
    printf('rl_%d_%d', a.busStopId, b.busStopId)
FROM RoutePoint a
JOIN RoutePoint b ON b.routeDirectionId = a.routeDirectionId AND b."order" = a."order" + 1
JOIN BusStop sa ON sa.externalId = a.busStopId
JOIN BusStop sb ON sb.externalId = b.busStopId
ORDER BY a.routeDirectionId, a."order";

-- Walks: between consecutive stops (all 300 m or more, which the route search does not walk)
-- and the short walk Центральный рынок - Улица Торговая. Distance in metres on a flat
-- approximation (cos 56.84° = 0.547), time in seconds at 1.4 m/s.
INSERT INTO Transition (busStopFromId, busStopToId, timeDuration, distance, objectId)
SELECT f, t, round(dist / 1.4), dist, printf('tr_%d_%d', f, t) FROM (
    SELECT p.f, p.t, CAST(round(sqrt(power((sb.lat - sa.lat) * 111320, 2)
        + power((sb.lon - sa.lon) * 111320 * 0.547, 2))) AS INTEGER) AS dist
    FROM (SELECT DISTINCT min(a.busStopId, b.busStopId) AS f, max(a.busStopId, b.busStopId) AS t
          FROM RoutePoint a JOIN RoutePoint b ON b.routeDirectionId = a.routeDirectionId AND b."order" = a."order" + 1
          UNION SELECT 104, 114) p
    JOIN BusStop sa ON sa.externalId = p.f
    JOIN BusStop sb ON sb.externalId = p.t)
ORDER BY f, t;

-- A holiday on a Thursday: it runs the Sunday (67) schedule.
INSERT INTO FactoryCalendar (date, isHoliday, description) VALUES
    ('2027-01-07 00:00:00.000000', 1, 'Рождество Христово: движение по расписанию выходного дня');

COMMIT;
VACUUM;
