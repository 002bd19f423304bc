const test = require('node:test');
const assert = require('node:assert');
const WordSearch = require('../../main/assets/wordSearchGame.js');

// A seeded generator, so that a failure can be replayed.
function seeded(seed) {
    return () => (seed = (seed * 16807) % 2147483647) / 2147483647;
}

function spelled(grid, a, b) {
    return WordSearch.lineCells(a, b).map(cell => grid[cell.row][cell.col]).join('');
}

test('every word lies in a straight line of the grid, forwards or backwards', () => {
    const words = ['AMARILLO', 'CABALLO', 'CONEJO', 'NARANJA', 'MANZANA', 'CEREZA'];
    for (let seed = 1; seed <= 50; seed++) {
        const grid = WordSearch.createGrid(words, 10, seeded(seed));
        assert.strictEqual(grid.length, 10);
        for (const row of grid) assert.match(row.join(''), /^[A-Z]{10}$/);
        for (const word of words) {
            let lines = 0;
            for (let r = 0; r < 10; r++) for (let c = 0; c < 10; c++) for (let r2 = 0; r2 < 10; r2++) for (let c2 = 0; c2 < 10; c2++) {
                const a = {row: r, col: c}, b = {row: r2, col: c2};
                if (WordSearch.lineCells(a, b) && spelled(grid, a, b) === word) lines++;
            }
            assert.ok(lines > 0, word + ' is not in the grid of seed ' + seed);
        }
    }
});

test('words that cannot fit are refused', () => {
    assert.throws(() => WordSearch.createGrid(['ABCDEFGHIJK'], 10, Math.random));
});

test('a line is straight or not at all', () => {
    assert.deepStrictEqual(WordSearch.lineCells({row: 2, col: 2}, {row: 0, col: 4}),
        [{row: 2, col: 2}, {row: 1, col: 3}, {row: 0, col: 4}]);
    assert.strictEqual(WordSearch.lineCells({row: 0, col: 0}, {row: 1, col: 2}), null);
});

test('a found line spells a listed word not yet found, either way', () => {
    const grid = [['G', 'A', 'T', 'O'], ['X', 'X', 'X', 'X'], ['X', 'X', 'X', 'X'], ['X', 'X', 'X', 'X']];
    const words = ['GATO', 'OJO'];
    const forwards = WordSearch.lineCells({row: 0, col: 0}, {row: 0, col: 3});
    const backwards = WordSearch.lineCells({row: 0, col: 3}, {row: 0, col: 0});
    assert.strictEqual(WordSearch.wordAt(grid, forwards, words, {}), 'GATO');
    assert.strictEqual(WordSearch.wordAt(grid, backwards, words, {}), 'GATO');
    assert.strictEqual(WordSearch.wordAt(grid, forwards, words, {GATO: true}), null);
    assert.strictEqual(WordSearch.wordAt(grid, WordSearch.lineCells({row: 0, col: 0}, {row: 0, col: 2}), words, {}), null);
});
